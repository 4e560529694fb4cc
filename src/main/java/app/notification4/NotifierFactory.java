/*
 * Dagger factory whose get() pulls a NotificationApplicationService and a UiMessageFactory from
 * its two providers and passes both to a new NotificationSoundsViewModelFactory.
 */
package app.notification4;

import javax.inject.Provider;

import app.messages.UiMessageFactory;
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;

public final class NotifierFactory implements dagger.internal.Factory {
    public final Provider<NotificationApplicationService> notificationServiceProvider;
    public final Provider<UiMessageFactory> uiMessageFactoryProvider;

    public NotifierFactory(Provider<NotificationApplicationService> notificationServiceProvider, Provider<UiMessageFactory> uiMessageFactoryProvider) {
        this.notificationServiceProvider = notificationServiceProvider;
        this.uiMessageFactoryProvider = uiMessageFactoryProvider;
    }

    @Override
    public final Object get() {
        // Each call constructs a fresh factory. Whether the two dependencies are shared depends on
        // what the providers return.
        return new NotificationSoundsViewModelFactory(this.notificationServiceProvider.get(), this.uiMessageFactoryProvider.get());
    }
}
