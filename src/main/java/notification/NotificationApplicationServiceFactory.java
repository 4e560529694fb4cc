/*
 * Builds a new NotificationApplicationService on each get call, asking each of the three providers
 * for a value every time. Arguments are passed in the order SettingsStore, NotificationSoundStore,
 * ResultHandler, which must stay aligned with the service constructor's parameter order.
 */
package notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.notification.sound.NotificationSoundStore;

import app.settings2.SettingsStore;

import core.callback.ResultHandler;

import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;

public final class NotificationApplicationServiceFactory implements Factory {
    public final Provider<SettingsStore> preferencesManagerProvider;
    public final Provider<NotificationSoundStore> notificationServiceProvider;
    public final Provider<ResultHandler> eventSourceProvider;

    public NotificationApplicationServiceFactory(Provider<SettingsStore> preferencesManagerProvider, Provider<NotificationSoundStore> notificationServiceProvider, Provider<ResultHandler> eventSourceProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.eventSourceProvider = eventSourceProvider;
    }

    @Override
    public Object get() {
        return new NotificationApplicationService(preferencesManagerProvider.get(), notificationServiceProvider.get(), eventSourceProvider.get());
    }
}
