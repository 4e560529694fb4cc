/*
 * Supplies a PasscodeSettingViewModelFactory built from an authenticated account, account
 * services, a user session service and a UI message factory. Each comes from its own Provider and
 * is resolved only when get runs. Every call builds a fresh PasscodeSettingViewModelFactory.
 */
package app.inject.session;

import javax.inject.Provider;

import account.services.AccountServices;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount;

public final class SessionViewModelFactory implements Factory {
    public final Provider<AuthenticatedAccount> accountProvider;
    public final Provider<AccountServices> accountServicesProvider;
    public final Provider<UserSessionApplicationService> sessionService;
    public final Provider<UiMessageFactory> uiMessageFactoryProvider;

    public SessionViewModelFactory(
            Provider<AuthenticatedAccount> accountProvider,
            Provider<AccountServices> accountServicesProvider,
            Provider<UserSessionApplicationService> sessionService,
            Provider<UiMessageFactory> uiMessageFactoryProvider) {
        this.accountProvider = accountProvider;
        this.accountServicesProvider = accountServicesProvider;
        this.sessionService = sessionService;
        this.uiMessageFactoryProvider = uiMessageFactoryProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved left to right, and an exception from one stops the rest, so no
        // factory is built. The account is read at call time, so it reflects whatever
        // accountProvider yields then.
        return new PasscodeSettingViewModelFactory(
                accountProvider.get(),
                accountServicesProvider.get(),
                sessionService.get(),
                uiMessageFactoryProvider.get()
        );
    }
}
