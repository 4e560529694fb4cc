/*
 * Supplies the splash screen's SplashViewModelFactory by holding one provider per dependency and
 * resolving them only inside get. The constructor stores the seven providers as given. Each get
 * call asks every provider again and builds a new factory, so two calls yield two factories that
 * share instances only where a provider returns the same one. Nothing is resolved at construction,
 * so a provider that fails surfaces on get.
 */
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
public final class SplashViewModelFactoryProvider implements Factory {

    /**
     * Go by each field's type parameter, not its name: playServicesClientProvider yields a
     * DisplayInfoProvider and fetchLocalUserUseCaseProvider a UserSessionHolder.
     */
    public final Provider<AccountRegistry> accountManagerProvider;

    public final Provider<DisplayInfoProvider> playServicesClientProvider;

    public final Provider<ApplicationUpdateManager> updateManagerProvider;

    public final Provider<Logger> loggerProvider;

    public final Provider<JoinRestPrivateApiClient> apiClientProvider;

    public final Provider<UserSessionHolder> fetchLocalUserUseCaseProvider;

    public final Provider<UiMessageFactory> messageBuilderProvider;

    /**
     * Fields are public and final and set once here; a null provider is kept and only fails when
     * get calls it.
     */
    public SplashViewModelFactoryProvider(Provider<AccountRegistry> accountManagerProvider, Provider<DisplayInfoProvider> playServicesClientProvider, Provider<ApplicationUpdateManager> updateManagerProvider, Provider<Logger> loggerProvider, Provider<JoinRestPrivateApiClient> apiClientProvider, Provider<UserSessionHolder> fetchLocalUserUseCaseProvider, Provider<UiMessageFactory> messageBuilderProvider) {
        super();
        this.accountManagerProvider = accountManagerProvider;
        this.playServicesClientProvider = playServicesClientProvider;
        this.updateManagerProvider = updateManagerProvider;
        this.loggerProvider = loggerProvider;
        this.apiClientProvider = apiClientProvider;
        this.fetchLocalUserUseCaseProvider = fetchLocalUserUseCaseProvider;
        this.messageBuilderProvider = messageBuilderProvider;
    }

    /**
     * Factory is used raw, so callers get Object and must cast it to SplashViewModelFactory.
     */
    @Override
    public final Object get() {
        // The argument order must match the SplashViewModelFactory constructor.
        return new SplashViewModelFactory(
                this.accountManagerProvider.get(),
                this.playServicesClientProvider.get(),
                this.updateManagerProvider.get(),
                this.loggerProvider.get(),
                this.apiClientProvider.get(),
                this.fetchLocalUserUseCaseProvider.get(),
                this.messageBuilderProvider.get()
        );
    }
}
