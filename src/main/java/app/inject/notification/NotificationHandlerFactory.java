package app.inject.notification;

import javax.inject.Provider;

import app.chat.ChatHistoryUseCase;
import app.chat.ChatMemberUseCase;
import app.chat.ChatMessageUseCase;
import app.chat.ChatNotificationUseCase;
import app.chat.ChatRepositoryHolder;
import app.chat.ChatSearchUseCase;

import dagger.internal.Factory;

import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase;
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler;

import terms.TermsOfUseFlowProvider;

/**
 * Builds a ChatsViewModelFactory from nine providers, all queried on every get(), so each call may
 * receive new instances depending on how each provider is scoped.
 */
public final class NotificationHandlerFactory implements Factory {
    public final Provider<MessageNotificationHandler> handlerProvider;
    public final Provider<TermsOfUseFlowProvider> notificationBuilder;
    public final Provider<GetChatsUseCase> chatUseCase;
    public final Provider<ChatMemberUseCase> pendingStore;
    public final Provider<ChatHistoryUseCase> soundPlayer;
    public final Provider<ChatNotificationUseCase> vibrator;
    public final Provider<ChatRepositoryHolder> channelFactory;
    public final Provider<ChatMessageUseCase> preferences;
    public final Provider<ChatSearchUseCase> notificationManager;

    public NotificationHandlerFactory(
            Provider<MessageNotificationHandler> handlerProvider,
            Provider<TermsOfUseFlowProvider> notificationBuilder,
            Provider<GetChatsUseCase> chatUseCase,
            Provider<ChatMemberUseCase> pendingStore,
            Provider<ChatHistoryUseCase> soundPlayer,
            Provider<ChatNotificationUseCase> vibrator,
            Provider<ChatRepositoryHolder> channelFactory,
            Provider<ChatMessageUseCase> preferences,
            Provider<ChatSearchUseCase> notificationManager
            ) {
        this.handlerProvider = handlerProvider;
        this.notificationBuilder = notificationBuilder;
        this.chatUseCase = chatUseCase;
        this.pendingStore = pendingStore;
        this.soundPlayer = soundPlayer;
        this.vibrator = vibrator;
        this.channelFactory = channelFactory;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order; when reordering, go by the Provider type
        // parameters, not the field names: handler, terms flow, chats, then the five chat types as
        // declared.
        return new ChatsViewModelFactory(
                handlerProvider.get(),
                notificationBuilder.get(),
                chatUseCase.get(),
                pendingStore.get(),
                soundPlayer.get(),
                vibrator.get(),
                channelFactory.get(),
                preferences.get(),
                notificationManager.get()
        );
    }
}
