/*
 * Builds the per-activity provider graph for an authentication activity and injects it. The
 * constructor stores the app component and injector module, then initialize wires per-activity
 * factories over app-wide providers, most of them wrapped in DoubleCheck. inject casts its
 * argument, fills the shared BaseActivity fields first, and then sets the activity's own fragment
 * manager and view-model factory. Providers are built once in initialize, so repeated injects
 * through one subcomponent share the cached objects, while a new subcomponent starts fresh caches.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import account.update.MigrationManagerFactory;
import app.authentication.ui.AuthenticationFactory;
import app.authentication.ui.AuthenticationViewModelFactory;
import app.authentication.ui.PresenterFactory;
import app.bootstrap.FragmentStackController;
import app.di.factories.FragmentStackControllerFactory;
import app.module.ActivityModule;
import app.notifications.factory.CaseModule;
import app.notifications.factory.ProviderSwitchFactory;
import app.usecase.factory.StringSwitchFactory;
import app.usecase.factory.UseCaseSwitchFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity;
import jp.co.prirevia.join.presentation.authentication.AuthenticationEvents;
import jp.co.prirevia.join.presentation.authentication.AuthenticationNavigationController;

// 생성된 액티비티 서브컴포넌트
public final class AuthenticationActivitySubcomponent implements AndroidInjector {

	public final AppComponentInjector module;
	/**
	 * Source of the app-wide providers read by initialize and during injection.
	 */
	public final JoinAppComponent appComponent;
	public Provider<FragmentStackController> fragmentStackControllerProvider;
	public Provider<AuthenticationEvents> authenticationEventsProvider;
	public InstanceFactory activityHolder;
	public Provider<AuthenticationNavigationController> navigationControllerProvider;
	public Provider<AuthenticationViewModelFactory> authenticationViewModelFactoryProvider;
	public CaseModule messageGateway;
	public ProviderSwitchFactory caseRepository;
	public MigrationManagerFactory locationManager;
	public UseCaseSwitchFactory notificationGateway;

	public AuthenticationActivitySubcomponent(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule,
			ActivityModule appActivityModule,
			AuthenticationActivity activity) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;

		// Runs after both fields are stored because initialize reads appComponent; called earlier,
		// appComponent would still be null and the first provider lookup would throw
		// NullPointerException.
		initialize(appActivityModule, activity);
	}

	/**
	 * Steps follow dependencies: each provider or factory handed to a later factory is assigned
	 * before that factory is built, so no constructor receives a still-null field.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(
			final ActivityModule appActivityModule,
			final AuthenticationActivity activity) {

		// The cast below holds only because InstanceFactory.of returns an InstanceFactory; the
		// Factory view is what the factories take.
		dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
		activityHolder = (InstanceFactory) activityFactory;
		// DoubleCheck keeps its first result, so there is one fragment stack controller per
		// subcomponent, not one per get.
		this.fragmentStackControllerProvider = DoubleCheck.provider(new FragmentStackControllerFactory(appActivityModule, activityFactory, 1));
		// The factory's static holder instance is wrapped here, so each subcomponent gets its own
		// cache and builds the events object once.
		this.authenticationEventsProvider =
				DoubleCheck.provider(AuthenticationFactory.Holder.instance);

		this.navigationControllerProvider = DoubleCheck
				.provider(new StringSwitchFactory(appComponent.actionFactory, 1));

		// 내부 팩토리 인스턴스
		this.messageGateway = new CaseModule(appComponent.enterpriseRepository, appComponent.networkMonitor, 0);
		this.caseRepository = new ProviderSwitchFactory(appComponent.enterpriseRepository, appComponent.networkMonitor, 0);
		// Takes messageGateway and caseRepository, so it must come after both; unlike the
		// DoubleCheck-wrapped providers, these three factories are not cached by this class.
		this.locationManager = new MigrationManagerFactory(messageGateway, caseRepository, 1);
		this.notificationGateway = UseCaseSwitchFactory.create(appComponent.errorPresenter);

		// Built last because it takes the events, navigation, location-manager and
		// notification-gateway values assigned above. DoubleCheck then yields one view-model
		// factory per subcomponent.
		this.authenticationViewModelFactoryProvider = DoubleCheck.provider(new PresenterFactory(
				authenticationEventsProvider,
				navigationControllerProvider,
				appComponent.countryResolver,
				appComponent.networkMonitor,
				appComponent.useCaseFactory,
				locationManager,
				appComponent.regionHolder,
				notificationGateway));
	}

	@Override
	public final void inject(Object instance) {
		// An argument of another type fails here with ClassCastException before any field is set.
		// A null argument passes the cast and throws NullPointerException at the first field
		// write, after the analytics tracker has already been fetched.
		injectAuthenticationActivity((AuthenticationActivity) instance);
	}

	/**
	 * Returns the instance it was given; inject ignores the return value.
	 */
	private AuthenticationActivity injectAuthenticationActivity(
			final AuthenticationActivity instance) {

		((BaseActivity) instance).analyticsTracker =
				appComponent.analyticsTracker.get();

		((BaseActivity) instance).androidInjectorDispatcher =
				AppComponentInjector.dispatchingInjector(module);

		((BaseActivity) instance).applicationInformation =
				appComponent.applicationInformation.get();

		((BaseActivity) instance).applicationUpdateManager =
				appComponent.applicationUpdateManager.get();

		((BaseActivity) instance).caseLocationTracker =
				appComponent.locationSource.get();

		((BaseActivity) instance).externalInteractionManager =
				appComponent.externalInteractionManagerProvider.get();

		// 결과는 쓰이지 않음
		Map map = module.injectorFactories();
		ImmutableMap map1 = ImmutableMap.of();
		DispatchingAndroidInjector_Factory.newInstance(map, map1);

		((BaseActivity) instance).userSessionEnforcer =
				appComponent.userSessionEnforcer.get();

		appComponent.localeSettings.get();

		instance.playServicesClient =
				appComponent.displayInfoProvider.get();

		instance.singleFragmentManager =
				fragmentStackControllerProvider.get();

		// Cached by DoubleCheck, so a second inject through this subcomponent receives the same
		// view-model factory as the first.
		instance.viewModelFactory =
				authenticationViewModelFactoryProvider.get();

		return instance;
	}

}
