package app.ui.password;

import javax.inject.Provider;

import account.AccountRegistry;
import dagger.internal.Factory;
import jp.co.prirevia.join.application.PasscodeLockMonitor;
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;

/**
 * Factory for {@link InviteViewState}
 *
 */
public final class PasswordViewModelFactory
    implements
      Factory {

  /**
   * Field names do not follow their types; pair providers with constructor parameters by type.
   */
  public final Provider<AccountRegistry> sessionProvider;

  public final Provider<PasscodeLockMonitor> userProvider;

  public final Provider<UserSessionApplicationService> userSessionServiceProvider;

  public PasswordViewModelFactory(
      final Provider<AccountRegistry> sessionProvider,
      final Provider<PasscodeLockMonitor> userProvider,
      final Provider<UserSessionApplicationService> userSessionServiceProvider
  ) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
  }

  @Override
  public final Object get(
  ) {
    // Builds a new InviteViewState on each call, resolving the three providers at that moment, in
    // constructor order.
    return new password.ViewModelFactory(
        sessionProvider.get(),
        userProvider.get(),
        userSessionServiceProvider.get()
    );
  }

}
