package account.services;

import signup.api.SignupService;
import signup.api.Labeled;
import signup.api.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls from all three providers and builds a new AccountServices. Nothing is cached
 * here.
 */
public final class SessionFactory implements Factory {
    public final Provider<SignupService> sessionProvider;
    public final Provider<SessionManager> settingsProvider;
    public final Provider<Labeled> userProvider;

    public SessionFactory(Provider<SignupService> provider, Provider<Labeled> provider2, Provider<SessionManager> provider3) {
        this.sessionProvider = provider;
        this.userProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public final Object get() {
        SignupService service = this.sessionProvider.get();
        Labeled labeled = this.userProvider.get();
        SessionManager sessionManager = this.settingsProvider.get();
        return new AccountServices(service, labeled, sessionManager);
    }
}
