/*
 * Dagger factory that builds a password.ViewModelFactory from an AccountRegistry, a
 * PasscodeLockMonitor and a UserSessionApplicationService. It stores only the three providers and
 * fetches the objects in get, so no dependency is created when this factory is constructed or
 * injected.
 */
package app.ui.password;

import javax.inject.Provider;

import account.AccountRegistry;
import dagger.internal.Factory;
import jp.co.prirevia.join.application.PasscodeLockMonitor;
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;

/**
 * Factory for {@link password.ViewModelFactory}
 *
 */
public final class PasswordViewModelFactory
    implements
      Factory {

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<PasscodeLockMonitor> passcodeLockMonitorProvider;

  public final Provider<UserSessionApplicationService> userSessionServiceProvider;

  /**
   * The providers are kept rather than resolved here, so a dependency that changes or is scoped
   * elsewhere is picked up at each get call.
   */
  public PasswordViewModelFactory(
      final Provider<AccountRegistry> accountRegistryProvider,
      final Provider<PasscodeLockMonitor> passcodeLockMonitorProvider,
      final Provider<UserSessionApplicationService> userSessionServiceProvider
  ) {
    this.accountRegistryProvider = accountRegistryProvider;
    this.passcodeLockMonitorProvider = passcodeLockMonitorProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
  }

  @Override
  public final Object get(
  ) {
    // Builds a new password.ViewModelFactory on each call, resolving the three providers at that moment, in
    // constructor order.
    return new password.ViewModelFactory(
        accountRegistryProvider.get(),
        passcodeLockMonitorProvider.get(),
        userSessionServiceProvider.get()
    );
  }

}
