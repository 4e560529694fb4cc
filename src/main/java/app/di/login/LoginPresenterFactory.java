/*
 * Creates a LoginViewModelFactory on each get() from four providers: region context, LoginEvents,
 * authentication service and UI message factory. They are resolved in that order and passed by
 * position, and the constructor only stores them.
 */
package app.di.login;

import app.messages.UiMessageFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;
import jp.co.prirevia.join.presentation.authentication.login.LoginEvents;

public final class LoginPresenterFactory implements dagger.internal.Factory {
    public final Provider<RegionContext> regionContext;
    /**
     * When LoginPageFactory supplies this provider, each resolution yields a separate LoginEvents,
     * so two view model factories built here would not share one.
     */
    public final Provider<LoginEvents> loginEventHandler;
    public final Provider<AuthenticationApplicationService> authService;
    public final Provider<UiMessageFactory> messageBuilder;

    public LoginPresenterFactory(Provider<RegionContext> regionContext,
                                Provider<LoginEvents> loginEventHandler,
                                Provider<AuthenticationApplicationService> authService,
                                Provider<UiMessageFactory> messageBuilder) {
        this.regionContext = regionContext;
        this.loginEventHandler = loginEventHandler;
        this.authService = authService;
        this.messageBuilder = messageBuilder;
    }

    @Override
    public Object get() {
        // There is no caching, so each call builds a new view model factory.
        return new LoginViewModelFactory(
                regionContext.get(),
                loginEventHandler.get(),
                authService.get(),
                messageBuilder.get()
        );
    }
}
