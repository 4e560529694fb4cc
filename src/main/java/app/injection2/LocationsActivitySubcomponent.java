/*
 * Wires and performs injection for a case-locations fragment. initialize wraps the fragment,
 * derives a cached string provider from the module and fragment, and feeds it with app-wide
 * providers into a cached view-model factory. inject then fetches the analytics tracker, checks
 * that the fragment is non-null and assigns the view-model factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.locations.CaseLocationsModule;
import app.presentation.map.CaseIdentifierProvider;
import app.presentation.map.CaseLocationsViewModelFactory;
import app.presentation.map.ServiceFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment;

// 생성된 서브컴포넌트
public final class LocationsActivitySubcomponent implements AndroidInjector {

	public final JoinAppComponent appComponent;
	public Provider<CaseLocationsViewModelFactory> caseLocationsPresenterProvider;
	public InstanceFactory activityHolder;
	public Provider<String> locationNameProvider;

	public LocationsActivitySubcomponent(
			JoinAppComponent appComponentImpl,
			CaseLocationsModule appActivityModule,
			CaseLocationsFragment activity) {

		this.appComponent = appComponentImpl;

		initialize(appActivityModule, activity);
	}

	@SuppressWarnings("unchecked")
	private void initialize(
			final CaseLocationsModule appActivityModule,
			final CaseLocationsFragment activity) {

		// The cast relies on InstanceFactory.of returning an InstanceFactory.
		dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
		activityHolder = (InstanceFactory) activityFactory;
		// Must be assigned before the presenter provider below, which takes it; built after it,
		// the presenter would receive null.
		this.locationNameProvider = DoubleCheck.provider(new CaseIdentifierProvider(appActivityModule, activityFactory));
		// Wrapped in DoubleCheck, so one view-model factory serves every inject through this
		// subcomponent.
		this.caseLocationsPresenterProvider =
				DoubleCheck.provider(new ServiceFactory(locationNameProvider, appComponent.useCaseFactory, appComponent.stringResourceProvider, appComponent.errorPresenter, appComponent.presentationComponentFactory, 0));
	}

	@Override
	public final void inject(Object instance) {
		injectCaseLocationsFragment((CaseLocationsFragment) instance);
	}

	private CaseLocationsFragment injectCaseLocationsFragment(
			final CaseLocationsFragment instance) {

		appComponent.analyticsTracker.get();
		// Runs after the tracker fetch, so a null fragment still triggers that get before failing
		// here.
		Objects.requireNonNull(instance);
		(instance).viewModelFactory = caseLocationsPresenterProvider.get();

		return instance;
	}

}
