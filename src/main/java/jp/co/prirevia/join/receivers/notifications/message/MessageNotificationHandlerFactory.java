package jp.co.prirevia.join.receivers.notifications.message;

import app.chat.BlockChatUseCase;

import app.domain.provider.UserByPhoneFetcher;

import app.task2.BackgroundTaskRunner;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;
import jp.co.prirevia.util.notification.JoinNotificationManager;

import logging.Logger;

/**
 * Injection factory for MessageNotificationHandler, holding seven providers.
 */
public final class MessageNotificationHandlerFactory implements Factory {

    public final Provider<Logger> notificationSettingsProvider;

    public final Provider<BackgroundTaskRunner> notificationMessageProvider;

    public final Provider<JoinNotificationManager> notificationHelperProvider;

    public final Provider<NotificationApplicationService> notificationServiceProvider;

    public final Provider<BlockChatUseCase> notificationChatProvider;

    public final Provider<GetChatUseCase> getChatUseCaseProvider;

    public final Provider<UserByPhoneFetcher> notificationChatHelperProvider;

    /**
     * Only the providers are kept; nothing is resolved until get() runs.
     */
    public MessageNotificationHandlerFactory(Provider<Logger> notificationSettingsProvider,
            Provider<BackgroundTaskRunner> notificationMessageProvider,
            Provider<JoinNotificationManager> notificationHelperProvider,
            Provider<NotificationApplicationService> notificationServiceProvider,
            Provider<BlockChatUseCase> notificationChatProvider,
            Provider<GetChatUseCase> getChatUseCaseProvider,
            Provider<UserByPhoneFetcher> notificationChatHelperProvider) {
        this.notificationSettingsProvider = notificationSettingsProvider;
        this.notificationMessageProvider = notificationMessageProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.notificationChatProvider = notificationChatProvider;
        this.getChatUseCaseProvider = getChatUseCaseProvider;
        this.notificationChatHelperProvider = notificationChatHelperProvider;
    }

    /**
     * Every call builds a new handler and asks each provider again. The arguments follow the
     * constructor order, so keep this call in step with the fields whenever a dependency changes.
     */
    @Override
    public Object get() {
        return new MessageNotificationHandler(
                notificationSettingsProvider.get(),
                notificationMessageProvider.get(),
                notificationHelperProvider.get(),
                notificationServiceProvider.get(),
                notificationChatProvider.get(),
                getChatUseCaseProvider.get(),
                notificationChatHelperProvider.get()
        );
    }
}
