/*
 * Dagger factory that builds an ApplicationUpdateManager from four providers: the API client,
 * settings store, app information and logger.
 */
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

    /**
     * Named for preferences but supplies a SettingsStore, passed as the manager's second
     * constructor argument.
     */
    public final Provider<SettingsStore> preferencesManagerProvider;

    public final Provider<AppInfo> applicationInformationProvider;

    public final Provider<Logger> loggerProvider;

    public ApplicationUpdateManagerFactory(Provider<JoinApiClient> apiClientProvider,
                                           Provider<SettingsStore> preferencesManagerProvider,
                                           Provider<AppInfo> applicationInformationProvider,
                                           Provider<Logger> loggerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.applicationInformationProvider = applicationInformationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again and returns a new manager, so this factory keeps no
        // instance; the argument order must match the manager's constructor.
        return new ApplicationUpdateManager(apiClientProvider.get(),
                preferencesManagerProvider.get(),
                applicationInformationProvider.get(),
                loggerProvider.get());
    }
}
