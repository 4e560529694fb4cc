/*
 * Builds the object graph for one ChangeEmailActivity and writes it into the activity's fields.
 * The constructor wraps the activity as a provider and then layers cached providers on top: a
 * fragment stack controller from the activity module, change-email actions, and a view model
 * factory made from those actions and component-wide providers. inject copies the shared
 * base-activity services from the component, then fills the fragment manager and view model
 * factory from the cached providers. Repeated inject calls on the same injector therefore hand out
 * the same controller and factory instances.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActivity;
import app.changeemail.ChangeEmailViewModelFactory;
import app.changeemail.ChangeEmailViewModelFactoryProvider;
import app.di.repository.RepositoryFactory;
import app.module.ActivityModule;
import app.usecase.factory.UseCaseSwitchFactory;
import app.bootstrap.FragmentStackController;
import app.di.factories.FragmentStackControllerFactory;

public final class ChangeEmailActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;
    public dagger.internal.InstanceFactory activityInstance;
    public Provider<FragmentStackController> stackControllerProvider;
    public UseCaseSwitchFactory useCaseSwitch;
    public Provider<ChangeEmailActions> actionsProvider;
    public Provider<ChangeEmailViewModelFactory> viewModelProvider;

    public ChangeEmailActivityInjector(JoinAppComponent component, AppComponentInjector activityComponent, ActivityModule module, ChangeEmailActivity activity) {
        this.component = component;
        this.activityComponent = activityComponent;
        // Wraps the given activity so that later factories can take it as a provider. The stack
        // controller factory on the next line reads it, so this assignment must come first.
        this.activityInstance = (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(activity);
        // DoubleCheck caches the first value it produces, so one controller serves every later get
        // call on this injector.
        this.stackControllerProvider = dagger.internal.DoubleCheck.provider(new FragmentStackControllerFactory(module, activityInstance, 2));
        this.actionsProvider = dagger.internal.DoubleCheck.provider(new RepositoryFactory(component.actionFactory, 1));
        this.useCaseSwitch = UseCaseSwitchFactory.create(component.errorPresenter);
        // Must follow the lines above, because it reads actionsProvider and useCaseSwitch, which
        // stay null until they are assigned.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ChangeEmailViewModelFactoryProvider(actionsProvider, component.userLastSeenFetcher, component.userSessionApplicationServiceProvider, useCaseSwitch));
    }

    @Override
    public final void inject(Object obj) {
        ChangeEmailActivity activity = (ChangeEmailActivity) obj;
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
        // Both values come from DoubleCheck providers, so a second inject on the same injector
        // gives the activity the same controller and view model factory as the first.
        activity.fragmentManager = stackControllerProvider.get();
        activity.viewModelFactory = viewModelProvider.get();
    }
}
