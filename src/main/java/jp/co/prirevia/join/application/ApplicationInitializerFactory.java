/*
 * Builds a new DatabasePasswordMigrator on each get() call, passing it ten dependencies read from
 * typed providers: the settings store, the account registry, app info, the database manager, a
 * background task runner, the Android Context, the session manager, the push registration manager,
 * the stamp installer and a logger. The cleanup tasks in this package later read that migrator's
 * context, logger and secureStorage fields.
 */
package jp.co.prirevia.join.application;

import android.content.Context;

import javax.inject.Provider;

import account.AccountRegistry;
import logging.Logger;
import app.settings2.SettingsStore;
import app.task2.BackgroundTaskRunner;
import database.manager.DatabaseManager;
import dagger.internal.Factory;
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager;
import jp.co.prirevia.join.infrastructure.service.stamps.StampInstaller;
import signup.api.SessionManager;

public final class ApplicationInitializerFactory implements Factory {
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<AccountRegistry> accountRegistryProvider;
    public final Provider<AppInfo> appInfoProvider;
    public final Provider<DatabaseManager> databaseManagerProvider;
    public final Provider<BackgroundTaskRunner> taskRunnerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<PushNotificationRegistrationManager> pushRegistrationManagerProvider;
    public final Provider<StampInstaller> stampInstallerProvider;
    public final Provider<Logger> loggerProvider;

    /**
     * Only stores the ten providers; nothing is resolved or created until get() runs.
     */
    public ApplicationInitializerFactory(Provider<SettingsStore> settingsStoreProvider, Provider<AccountRegistry> accountRegistryProvider, Provider<AppInfo> appInfoProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<BackgroundTaskRunner> taskRunnerProvider, Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider, Provider<PushNotificationRegistrationManager> pushRegistrationManagerProvider, Provider<StampInstaller> stampInstallerProvider, Provider<Logger> loggerProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.accountRegistryProvider = accountRegistryProvider;
        this.appInfoProvider = appInfoProvider;
        this.databaseManagerProvider = databaseManagerProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.contextProvider = contextProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.pushRegistrationManagerProvider = pushRegistrationManagerProvider;
        this.stampInstallerProvider = stampInstallerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // All ten providers are read left to right before the migrator is constructed, so an
        // exception from any of them aborts the call; whether the values are shared between calls
        // depends on each provider's scoping.
        return new DatabasePasswordMigrator(this.settingsStoreProvider.get(), this.accountRegistryProvider.get(), this.appInfoProvider.get(), this.databaseManagerProvider.get(), this.taskRunnerProvider.get(), this.contextProvider.get(), this.sessionManagerProvider.get(), this.pushRegistrationManagerProvider.get(), this.stampInstallerProvider.get(), this.loggerProvider.get());
    }
}
