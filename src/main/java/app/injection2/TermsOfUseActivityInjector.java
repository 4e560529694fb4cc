/*
 * Prepares a TermsOfUseActivity. The common base-activity fields come from providers of the shared
 * component, and a terms-of-use view model factory is assembled directly inside inject. Nothing is
 * cached in this class, so every inject call builds a new view model factory and its five helper
 * objects.
 */
package app.injection2;

import terms.TermsOfUseAccessor;
import terms.TermsOfUseFlowProvider;
import terms.TermsOfUseStarter;
import terms.TermsOfUseSyncer;

import app.domain.provider.UserNotificationHolder;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import jp.co.prirevia.join.presentation.legal.TermsOfUseActivity;

import app.legal.TermsOfUseViewModelFactory;

public final class TermsOfUseActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public TermsOfUseActivityInjector(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(Object o) {
        TermsOfUseActivity activity = (TermsOfUseActivity) o;
        // A null argument fails here with NullPointerException at the first field write.
        activity.analyticsTracker = component.analyticsTrackerProvider.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        activity.applicationInformation = component.applicationInformationProvider.get();
        activity.applicationUpdateManager = component.applicationUpdateManagerProvider.get();
        activity.caseLocationTracker = component.caseLocationTrackerProvider.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(
                activityComponent.injectorFactories(),
                ImmutableMap.of()
        );
        activity.userSessionEnforcer = component.userSessionEnforcerProvider.get();
        // Calls termsOfUseRepositoryProvider four times, once per helper, so if that provider is
        // not scoped the helpers hold different repository instances. The user repository feeds
        // only the notification holder.
        activity.viewModelFactory = new TermsOfUseViewModelFactory(
                new TermsOfUseFlowProvider(component.termsOfUseRepositoryProvider.get()),
                new TermsOfUseAccessor(component.termsOfUseRepositoryProvider.get()),
                new TermsOfUseSyncer(component.termsOfUseRepositoryProvider.get()),
                new TermsOfUseStarter(component.termsOfUseRepositoryProvider.get()),
                new UserNotificationHolder(component.userRepository.get())
        );
    }
}
