/*
 * Injects a PasscodeConfirmationActivity. The constructor builds one DoubleCheck-cached view model
 * factory provider from the component's accountRegistry, sessionState and userSessionService.
 * inject sets the base activity fields, then that factory, then mPasscodeConfirmationEnforcer from
 * sessionState.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import password.ViewModelFactory;
import app.ui.password.PasswordViewModelFactory;
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity;

public final class PasscodeConfirmationSubcomponent implements AndroidInjector {

	public final JoinAppComponent component;

	public final AppComponentInjector module;

	public PasscodeConfirmationSubcomponent(JoinAppComponent component, final AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;

		Provider accountRegistry = component.accountRegistry;

		Provider sessionState = component.sessionState;
		Provider userSessionService = component.userSessionService;

		// The field is declared below the constructor, which is fine: instance fields exist and
		// their initializers run before this body.
		passcodeViewModel = DoubleCheck.provider(new PasswordViewModelFactory(accountRegistry, sessionState, userSessionService));
	}

	/**
	 * Cached: the first get builds the factory, and every later inject on this subcomponent shares
	 * it.
	 */
	public Provider<ViewModelFactory> passcodeViewModel;

	@Override
	public final void inject(Object instance) {
		// Another class throws ClassCastException; null fails at the first field write.
		PasscodeConfirmationActivity activity = (PasscodeConfirmationActivity) instance;
		activity.analyticsTracker = this.component.analyticsTracker.get();
		activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(this.module);
		activity.applicationInformation = this.component.applicationInformation.get();
		activity.applicationUpdateManager = this.component.applicationUpdateManager.get();
		activity.caseLocationTracker = this.component.locationSource.get();
		activity.externalInteractionManager = this.component.externalInteractionManagerProvider.get();
		Map injectorFactories = this.module.injectorFactories();
		ImmutableMap injector = ImmutableMap.of();
		// the injector built here is not kept
		DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injector);
		activity.userSessionEnforcer = this.component.userSessionEnforcer.get();
		activity.viewModelFactory = passcodeViewModel.get();
		// sessionState serves both as a view model input and as this enforcer; this read goes to
		// the component provider directly, outside the cached factory.
		activity.mPasscodeConfirmationEnforcer = this.component.sessionState.get();
	}
}
