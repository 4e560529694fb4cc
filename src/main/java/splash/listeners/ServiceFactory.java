package splash.listeners;

import javax.inject.Provider;

import app.domain.provider.UserSessionHolder;
import dagger.internal.Factory;
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import logging.Logger;
import account.AccountRegistry;
import app.bootstrap.DisplayInfoProvider;
import app.messages.UiMessageFactory;

/**
 * Each get call builds a new SplashViewModelFactory and resolves all seven providers at that
 * moment.
 */
public final class ServiceFactory implements Factory {

    public final Provider<AccountRegistry> preferencesProvider;

    public final Provider<DisplayInfoProvider> accountProvider;

    public final Provider<ApplicationUpdateManager> updateManagerProvider;

    public final Provider<Logger> authProvider;

    public final Provider<JoinRestPrivateApiClient> apiClientProvider;

    public final Provider<UserSessionHolder> settingsProvider;

    public final Provider<UiMessageFactory> configProvider;

    public ServiceFactory(Provider<AccountRegistry> preferencesProvider, Provider<DisplayInfoProvider> accountProvider, Provider<ApplicationUpdateManager> updateManagerProvider, Provider<Logger> authProvider, Provider<JoinRestPrivateApiClient> apiClientProvider, Provider<UserSessionHolder> settingsProvider, Provider<UiMessageFactory> configProvider) {
        super();
        this.preferencesProvider = preferencesProvider;
        this.accountProvider = accountProvider;
        this.updateManagerProvider = updateManagerProvider;
        this.authProvider = authProvider;
        this.apiClientProvider = apiClientProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the SplashViewModelFactory constructor. Match arguments by
        // type, not by field name: for example, preferencesProvider supplies the AccountRegistry.
        return new SplashViewModelFactory(
                this.preferencesProvider.get(),
                this.accountProvider.get(),
                this.updateManagerProvider.get(),
                this.authProvider.get(),
                this.apiClientProvider.get(),
                this.settingsProvider.get(),
                this.configProvider.get()
        );
    }
}
