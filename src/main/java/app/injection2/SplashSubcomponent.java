/*
 * Injects a SplashActivity. The constructor builds a SwitchFactory over the user repository and a
 * UseCaseSwitchFactory over errorPresenter. It then combines them with five component providers
 * into one DoubleCheck-cached SplashViewModelFactory provider. inject sets the base fields and
 * that cached factory, then builds a fresh IntegrationManager on every call.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.cases.usecase.SwitchFactory;
import dagger.internal.DoubleCheck;
import app.domain.provider.UserTokenProvider;
import splash.listeners.SplashViewModelFactoryProvider;
import splash.listeners.SplashViewModelFactory;
import app.usecase.factory.UseCaseSwitchFactory;
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.presentation.service.IntegrationManager;
import jp.co.prirevia.join.presentation.splash.SplashActivity;

public final class SplashSubcomponent implements AndroidInjector {
	/**
	 * Created in the constructor and read back into a local before the view model provider is
	 * built.
	 */
	public SwitchFactory userRepositoryFactory;
	public UseCaseSwitchFactory dispatcherModule;
	/**
	 * Cached: the first get builds the factory, and all later injects on this subcomponent share
	 * it.
	 */
	public Provider<SplashViewModelFactory> splashViewModel;

	public final JoinAppComponent component;

	public final AppComponentInjector module;

	public SplashSubcomponent(final JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;

		// Must run before the field is copied into the local below, or the view model provider
		// would receive null.
		userRepositoryFactory = new SwitchFactory(component.userRepository, 1);

		// The local shadows the field but holds the same instance. SplashViewModelFactoryProvider receives this
		// local.
		UseCaseSwitchFactory dispatcherModule = this.dispatcherModule = UseCaseSwitchFactory.create(component.errorPresenter);

		Provider accountRegistry = component.accountRegistry;

		Provider displayInfoProvider = component.displayInfoProvider;

		Provider<ApplicationUpdateManager> applicationUpdateManager = component.applicationUpdateManager;

		Provider logger = component.logger;
		Provider<JoinRestPrivateApiClient> privateApiClient = component.privateApiClient;

		SwitchFactory userRepositoryFactory = this.userRepositoryFactory;

		// Seven positional arguments, which must match the SplashViewModelFactoryProvider constructor order.
		splashViewModel = DoubleCheck.provider(new SplashViewModelFactoryProvider(accountRegistry,
				displayInfoProvider,
				applicationUpdateManager,
				logger,
				privateApiClient,
				userRepositoryFactory,
				dispatcherModule));
	}

	@Override
	public final void inject(Object instance) {
		// Another class throws ClassCastException; null fails at the first field write.
		SplashActivity activity = (SplashActivity) instance;
		activity.analyticsTracker = this.component.analyticsTracker.get();
		activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(this.module);
		activity.applicationInformation = this.component.applicationInformation.get();
		// The same applicationUpdateManager provider also feeds the splash view model provider in
		// the constructor.
		activity.applicationUpdateManager = this.component.applicationUpdateManager.get();
		activity.caseLocationTracker = this.component.locationSource.get();
		activity.externalInteractionManager = this.component.externalInteractionManagerProvider.get();
		Map injectorFactories = this.module.injectorFactories();
		ImmutableMap injector = ImmutableMap.of();
		// the injector built here is not kept
		DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injector);
		activity.userSessionEnforcer = this.component.userSessionEnforcer.get();
		activity.viewModelFactory = splashViewModel.get();

		// Not cached: each inject reads chatRepository and userRepository afresh and builds a new
		// IntegrationManager, GetChatUseCase and UserTokenProvider.
		activity.integrationManager = new IntegrationManager(new GetChatUseCase(component.chatRepository.get(),
				new UserTokenProvider(this.component.userRepository.get())));
	}
}
