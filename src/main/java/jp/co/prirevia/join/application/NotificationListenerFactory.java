/*
 * Dagger factory that keeps four providers: the notification repository, the notification
 * application service, the settings store and the logger. It resolves them only when get() is
 * called. The constructor just stores them, so building the factory creates no dependency.
 */
package jp.co.prirevia.join.application;

import javax.inject.Provider;

import logging.Logger;
import repository.NotificationRepository;
import app.settings2.SettingsStore;
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;

/**
 * Despite its name, this factory builds a JoinDataSyncService.
 */
public final class NotificationListenerFactory implements dagger.internal.Factory {
    /**
     * The public final fields are set once, in the same order as the constructor parameters.
     */
    public final Provider<NotificationRepository> notificationRepositoryProvider;
    public final Provider<NotificationApplicationService> notificationServiceProvider;
    public final Provider<SettingsStore> preferencesManagerProvider;
    public final Provider<Logger> loggerProvider;

    public NotificationListenerFactory(final Provider<NotificationRepository> notificationRepositoryProvider,
                                       final Provider<NotificationApplicationService> notificationServiceProvider,
                                       final Provider<SettingsStore> preferencesManagerProvider,
                                       final Provider<Logger> loggerProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new JoinDataSyncService and calls get() on all four providers. The
        // argument order is positional and must match that constructor.
        return new JoinDataSyncService(this.notificationRepositoryProvider.get(),
                this.notificationServiceProvider.get(),
                this.preferencesManagerProvider.get(),
                this.loggerProvider.get());
    }
}
