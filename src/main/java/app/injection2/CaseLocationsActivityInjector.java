/*
 * Injects a CaseLocationsActivity. The constructor wraps the activity in an InstanceFactory and
 * derives a memoized case id from it through CaseModule. Each inject fills the activity's shared
 * fields from the component. The CaseLocationsViewModelFactory is built anew on every inject, but
 * it always gets the same case id string because caseIdProvider is memoized.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.notifications.factory.CaseModule;
import app.tracking.repository.CaseQueryUseCase;
import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsActivity;
import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsViewModelFactory;
import jp.co.prirevia.join.presentation.evmeria.tracking.location.LocationsPlaceholder;

public final class CaseLocationsActivityInjector implements AndroidInjector {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;
    public InstanceFactory activityHolder;
    public Provider<String> caseIdProvider;

    public CaseLocationsActivityInjector(JoinAppComponent component, AppComponentInjector parent, LocationsPlaceholder placeholder, CaseLocationsActivity activity) {
        this.component = component;
        this.parent = parent;
        // activityHolder must be assigned before the next line, which passes its current value to
        // CaseModule; assigned later, CaseModule would hold null.
        this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
        this.caseIdProvider = (Provider) DoubleCheck.provider(new CaseModule(placeholder, activityHolder));
    }

    @Override
    public final void inject(Object instance) {
        // Casting first means a wrong type throws before any field is written.
        CaseLocationsActivity activity = (CaseLocationsActivity) instance;
        activity.analyticsTracker = component.analyticsTracker.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parent);
        activity.applicationInformation = component.applicationInformation.get();
        activity.applicationUpdateManager = component.applicationUpdateManager.get();
        activity.caseLocationTracker = component.locationSource.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built and discarded; the result is never used.
        DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories(), ImmutableMap.of());
        activity.userSessionEnforcer = component.userSessionEnforcer.get();
        // A new CaseQueryUseCase is made per inject, around the repository instance the
        // component's provider returns at that moment.
        activity.caseLocationsViewModelFactory = new CaseLocationsViewModelFactory(caseIdProvider.get(), new CaseQueryUseCase(component.caseRepository.get()));
    }
}
