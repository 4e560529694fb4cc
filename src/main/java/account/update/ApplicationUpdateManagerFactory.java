package account.update;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.AppInfo;
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager;
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient;

import logging.Logger;

import app.settings2.SettingsStore;

public final class ApplicationUpdateManagerFactory implements Factory {

    public final Provider<JoinApiClient> apiClientProvider;

    public final Provider<SettingsStore> preferenceProvider;

    public final Provider<AppInfo> applicationProvider;

    public final Provider<Logger> loggerProvider;

    public ApplicationUpdateManagerFactory(Provider<JoinApiClient> apiClientProvider,
                                           Provider<SettingsStore> preferenceProvider,
                                           Provider<AppInfo> applicationProvider,
                                           Provider<Logger> loggerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.preferenceProvider = preferenceProvider;
        this.applicationProvider = applicationProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call takes fresh values from all four providers and builds a new
     * ApplicationUpdateManager; nothing is cached here. Argument order must match the constructor:
     * API client, settings store, app info, logger.
     */
    @Override
    public final Object get() {
        return new ApplicationUpdateManager(apiClientProvider.get(),
                preferenceProvider.get(),
                applicationProvider.get(),
                loggerProvider.get());
    }
}
