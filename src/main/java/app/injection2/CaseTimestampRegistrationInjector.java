/*
 * Builds per-activity providers for a CaseTimestampRegistrationActivity and fills its fields on
 * inject. The constructor wraps the activity in an InstanceFactory and, through the module,
 * derives a fragment stack controller and a case id string from it. It then feeds the case id,
 * together with app-wide services, into the view-model factory provider. inject copies the
 * app-level services, the dispatcher and the two cached per-activity objects into the activity.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.di.factories.FragmentStackControllerFactory;
import app.talneno.GroupCaseTimestampRegistrationFactory;
import app.talneno.IntentExtraProvider;
import app.talneno.SessionFactory;
import app.bootstrap.FragmentStackController;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import modules.CaseTimestampRegistrationModule;

import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity;

public final class CaseTimestampRegistrationInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;
    /**
     * Cached String provider created from the module and the wrapped activity; the view-model
     * factory provider depends on it.
     */
    public Provider<String> caseIdProvider;
    /**
     * Factory whose get returns the activity that was given to the constructor; both
     * module-derived providers read the activity through it.
     */
    public InstanceFactory activityInstance;
    public Provider<GroupCaseTimestampRegistrationFactory> presenterProvider;
    public Provider<FragmentStackController> fragmentStackControllerProvider;

    public CaseTimestampRegistrationInjector(final JoinAppComponent appComponent, final AppComponentInjector activityComponent, final CaseTimestampRegistrationModule groupTimestampModule, final CaseTimestampRegistrationActivity instance) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.activityInstance = (InstanceFactory) InstanceFactory.create(instance);
        // DoubleCheck caches the first result, so repeated inject calls on this injector hand out
        // the same controller.
        this.fragmentStackControllerProvider = DoubleCheck.provider(new FragmentStackControllerFactory(groupTimestampModule, activityInstance, 0));
        this.caseIdProvider = DoubleCheck.provider(new IntentExtraProvider(groupTimestampModule, activityInstance, 0));
        // This must come after caseIdProvider is set, since that field is passed in and assigning
        // it later would pass null. The remaining inputs are providers from the app component, not
        // resolved values.
        this.presenterProvider = DoubleCheck.provider(new SessionFactory(caseIdProvider, appComponent.emgCaseQuery, appComponent.backgroundTaskRunner, appComponent.useCaseFactory, appComponent.stringResourceProvider, appComponent.errorPresenter, appComponent.presentationComponentFactory));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        CaseTimestampRegistrationActivity injectee = (CaseTimestampRegistrationActivity) instance;
        injectee.analyticsTracker = appComponent.analyticsTracker.get();
        injectee.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        injectee.applicationInformation = appComponent.applicationInformation.get();
        injectee.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        injectee.caseLocationTracker = appComponent.locationSource.get();
        injectee.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The created injector is not stored.
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        injectee.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // Both get calls return the instances cached by the DoubleCheck providers built in the
        // constructor.
        injectee.singleFragmentManager = fragmentStackControllerProvider.get();
        injectee.viewModelFactory = presenterProvider.get();
    }

}
