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
    public final Provider<NotificationRepository> notificationRepositoryProvider;
    public final Provider<NotificationApplicationService> notificationServiceProvider;
    public final Provider<SettingsStore> errorReporterProvider;
    public final Provider<Logger> errorHandlerProvider;

    public NotificationListenerFactory(final Provider<NotificationRepository> notificationRepositoryProvider,
                                       final Provider<NotificationApplicationService> notificationServiceProvider,
                                       final Provider<SettingsStore> errorReporterProvider,
                                       final Provider<Logger> errorHandlerProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new JoinDataSyncService and calls get() on all four providers. The
        // argument order is positional and must match that constructor.
        return new JoinDataSyncService(this.notificationRepositoryProvider.get(),
                this.notificationServiceProvider.get(),
                this.errorReporterProvider.get(),
                this.errorHandlerProvider.get());
    }
}
