package app.inject.session;

import javax.inject.Provider;

import account.services.AccountServices;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount;

/**
 * Builds a new PasscodeSettingViewModelFactory on each get(); every provider is queried per call.
 */
public final class SessionViewModelFactory implements Factory {
    public final Provider<AuthenticatedAccount> accountProvider;
    public final Provider<AccountServices> repository;
    public final Provider<UserSessionApplicationService> sessionService;
    public final Provider<UiMessageFactory> gateway;

    public SessionViewModelFactory(
            Provider<AuthenticatedAccount> accountProvider,
            Provider<AccountServices> repository,
            Provider<UserSessionApplicationService> sessionService,
            Provider<UiMessageFactory> gateway) {
        this.accountProvider = accountProvider;
        this.repository = repository;
        this.sessionService = sessionService;
        this.gateway = gateway;
    }

    @Override
    public Object get() {
        // Order follows the constructor: account, account services, session service, then message
        // factory.
        return new PasscodeSettingViewModelFactory(
                accountProvider.get(),
                repository.get(),
                sessionService.get(),
                gateway.get()
        );
    }
}
