/*
 * Wires the providers for one PasscodePromptFragment and fills its viewModelFactory. The
 * constructor runs initialize, which builds the providers in dependency order. First comes the
 * fragment holder, then the account provider from the module and holder, then a helper over the
 * app's error presenter. Last is the memoized view-model factory, which joins the account with the
 * app's account and session services. inject needs accountPresenter to be set already, and the
 * constructor makes sure of that.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import animation.factory.AuthenticatedAccountModule;
import app.inject.session.PasscodePromptFragment;
import app.inject.session.PasscodeSettingViewModelFactory;
import app.inject.session.SessionViewModelFactory;
import app.injection3.ServiceFactory;
import app.usecase.factory.UseCaseSwitchFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount;

public final class AccountSubcomponent implements AndroidInjector {
  /**
   * Wrapped in DoubleCheck, so every get on this subcomponent returns the same
   * AuthenticatedAccount.
   */
  public Provider<AuthenticatedAccount> accountProvider;

  public UseCaseSwitchFactory accountHelper;

  /**
   * Memoized as well. Repeated injections through one subcomponent share a single
   * PasscodeSettingViewModelFactory.
   */
  public Provider<PasscodeSettingViewModelFactory> accountPresenter;

  public InstanceFactory activityHolder;

  public final JoinAppComponent appComponent;

  public AccountSubcomponent(JoinAppComponent appComponent, AuthenticatedAccountModule module, PasscodePromptFragment activity) {
    this.appComponent = appComponent;
    initialize(module, activity);
  }

  private void initialize(final AuthenticatedAccountModule module, PasscodePromptFragment activity) {
    // Holds the fragment as a factory, so module-backed providers can read it when they are first
    // asked for a value.
    this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
    // Must run after activityHolder is set, because ServiceFactory takes it. It must also run
    // before accountPresenter, which takes this provider.
    this.accountProvider = DoubleCheck.provider((Provider) new ServiceFactory(module, activityHolder));
    this.accountHelper = UseCaseSwitchFactory.create(appComponent.errorPresenter);
    this.accountPresenter = DoubleCheck.provider(new SessionViewModelFactory(accountProvider, appComponent.accountServices, appComponent.userSessionService, accountHelper));
  }

  @Override
  public final void inject(Object arg0) {
    injectPasscodePromptFragment((PasscodePromptFragment) arg0);
  }

  private PasscodePromptFragment injectPasscodePromptFragment(PasscodePromptFragment instance) {
    // The tracker is resolved but not assigned.
    appComponent.analyticsTracker.get();
    Objects.requireNonNull(instance);
    // The first get builds the factory and later calls return the cached one.
    instance.viewModelFactory = accountPresenter.get();
    return instance;
  }
}
