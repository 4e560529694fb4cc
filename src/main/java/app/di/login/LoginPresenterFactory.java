package app.di.login;

import app.messages.UiMessageFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;
import jp.co.prirevia.join.presentation.authentication.login.LoginEvents;

/**
 * Builds a new LoginViewModelFactory on each get(); the providers are only called then, never at
 * construction.
 */
public final class LoginPresenterFactory implements dagger.internal.Factory {
    public final Provider<RegionContext> regionContext;
    public final Provider<LoginEvents> loginPage;
    public final Provider<AuthenticationApplicationService> authService;
    public final Provider<UiMessageFactory> errorHandler;

    public LoginPresenterFactory(Provider<RegionContext> regionContext,
                                Provider<LoginEvents> loginPage,
                                Provider<AuthenticationApplicationService> authService,
                                Provider<UiMessageFactory> errorHandler) {
        this.regionContext = regionContext;
        this.loginPage = loginPage;
        this.authService = authService;
        this.errorHandler = errorHandler;
    }

    @Override
    public Object get() {
        // Positional arguments in LoginViewModelFactory constructor order; the four providers are
        // called left to right, once each.
        return new LoginViewModelFactory(
                regionContext.get(),
                loginPage.get(),
                authService.get(),
                errorHandler.get()
        );
    }
}
