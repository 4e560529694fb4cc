/*
 * Builds a new AccountServices on each get() call. It pulls a SignupService, a TokenSource and a
 * SessionManager from the injected providers, in that order, and passes them to the constructor.
 */
package account.services;

import signup.api.SignupService;
import signup.api.TokenSource;
import signup.api.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory {
    public final Provider<SignupService> signupServiceProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<TokenSource> tokenSourceProvider;

    /**
     * The token provider comes second here, but the session manager comes second in the field list
     * and third in the AccountServices call, so callers must follow this constructor's argument
     * order.
     */
    public SessionFactory(Provider<SignupService> signupServiceProvider, Provider<TokenSource> tokenSourceProvider, Provider<SessionManager> sessionManagerProvider) {
        this.signupServiceProvider = signupServiceProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public final Object get() {
        SignupService service = this.signupServiceProvider.get();
        TokenSource tokenSource = this.tokenSourceProvider.get();
        SessionManager sessionManager = this.sessionManagerProvider.get();
        return new AccountServices(service, tokenSource, sessionManager);
    }
}
