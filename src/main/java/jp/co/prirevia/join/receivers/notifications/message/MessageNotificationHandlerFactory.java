/*
 * Builds a MessageNotificationHandler from seven injected providers. The constructor stores the
 * providers, and get() resolves each one and hands the results, by position, to a new handler on
 * every call. The Logger goes first here, unlike in the group handler's factory.
 */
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

public final class MessageNotificationHandlerFactory implements Factory {

    public final Provider<Logger> loggerProvider;

    /**
     * Supplies the BackgroundTaskRunner that get() passes as the handler's second argument.
     */
    public final Provider<BackgroundTaskRunner> backgroundServiceProvider;

    public final Provider<JoinNotificationManager> notificationManagerProvider;

    public final Provider<NotificationApplicationService> notificationServiceProvider;

    /**
     * Supplies the BlockChatUseCase that get() passes as the handler's fifth argument.
     */
    public final Provider<BlockChatUseCase> refreshChatUseCaseProvider;

    public final Provider<GetChatUseCase> getChatUseCaseProvider;

    /**
     * Supplies the UserByPhoneFetcher that get() passes as the handler's last argument.
     */
    public final Provider<UserByPhoneFetcher> getUserByIdUseCaseProvider;

    public MessageNotificationHandlerFactory(Provider<Logger> loggerProvider,
            Provider<BackgroundTaskRunner> backgroundServiceProvider,
            Provider<JoinNotificationManager> notificationManagerProvider,
            Provider<NotificationApplicationService> notificationServiceProvider,
            Provider<BlockChatUseCase> refreshChatUseCaseProvider,
            Provider<GetChatUseCase> getChatUseCaseProvider,
            Provider<UserByPhoneFetcher> getUserByIdUseCaseProvider) {
        this.loggerProvider = loggerProvider;
        this.backgroundServiceProvider = backgroundServiceProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.refreshChatUseCaseProvider = refreshChatUseCaseProvider;
        this.getChatUseCaseProvider = getChatUseCaseProvider;
        this.getUserByIdUseCaseProvider = getUserByIdUseCaseProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the handler's constructor, and every provider is asked
        // again on each call.
        return new MessageNotificationHandler(
                loggerProvider.get(),
                backgroundServiceProvider.get(),
                notificationManagerProvider.get(),
                notificationServiceProvider.get(),
                refreshChatUseCaseProvider.get(),
                getChatUseCaseProvider.get(),
                getUserByIdUseCaseProvider.get()
        );
    }
}
