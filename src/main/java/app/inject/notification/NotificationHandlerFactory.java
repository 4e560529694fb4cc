/*
 * Supplies a ChatsViewModelFactory built from nine providers: a message notification handler, a
 * terms-of-use flow, a chats use case and six chat-related types. The constructor only stores
 * them, and no provider is asked for a value before get runs. Each get call resolves all nine in
 * field order and passes the results to a new ChatsViewModelFactory.
 */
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

public final class NotificationHandlerFactory implements Factory {
    /**
     * The fields are fixed at construction, and within this class only get reads them.
     */
    public final Provider<MessageNotificationHandler> handlerProvider;
    public final Provider<TermsOfUseFlowProvider> termsOfUseFlowProvider;
    public final Provider<GetChatsUseCase> chatUseCase;
    public final Provider<ChatMemberUseCase> chatMemberUseCaseProvider;
    public final Provider<ChatHistoryUseCase> chatHistoryUseCaseProvider;
    public final Provider<ChatNotificationUseCase> chatNotificationUseCaseProvider;
    public final Provider<ChatRepositoryHolder> chatRepositoryHolderProvider;
    public final Provider<ChatMessageUseCase> chatMessageUseCaseProvider;
    public final Provider<ChatSearchUseCase> chatSearchUseCaseProvider;

    /**
     * Parameters are stored as given with no null checks, so a null provider only fails when get
     * calls it.
     */
    public NotificationHandlerFactory(
            Provider<MessageNotificationHandler> handlerProvider,
            Provider<TermsOfUseFlowProvider> termsOfUseFlowProvider,
            Provider<GetChatsUseCase> chatUseCase,
            Provider<ChatMemberUseCase> chatMemberUseCaseProvider,
            Provider<ChatHistoryUseCase> chatHistoryUseCaseProvider,
            Provider<ChatNotificationUseCase> chatNotificationUseCaseProvider,
            Provider<ChatRepositoryHolder> chatRepositoryHolderProvider,
            Provider<ChatMessageUseCase> chatMessageUseCaseProvider,
            Provider<ChatSearchUseCase> chatSearchUseCaseProvider
            ) {
        this.handlerProvider = handlerProvider;
        this.termsOfUseFlowProvider = termsOfUseFlowProvider;
        this.chatUseCase = chatUseCase;
        this.chatMemberUseCaseProvider = chatMemberUseCaseProvider;
        this.chatHistoryUseCaseProvider = chatHistoryUseCaseProvider;
        this.chatNotificationUseCaseProvider = chatNotificationUseCaseProvider;
        this.chatRepositoryHolderProvider = chatRepositoryHolderProvider;
        this.chatMessageUseCaseProvider = chatMessageUseCaseProvider;
        this.chatSearchUseCaseProvider = chatSearchUseCaseProvider;
    }

    /**
     * If any provider throws, the providers after it in the argument list are never asked and no
     * factory is returned.
     */
    @Override
    public Object get() {
        // Arguments follow the constructor order: handler, terms flow, chats, then the five chat
        // types as declared.
        return new ChatsViewModelFactory(
                handlerProvider.get(),
                termsOfUseFlowProvider.get(),
                chatUseCase.get(),
                chatMemberUseCaseProvider.get(),
                chatHistoryUseCaseProvider.get(),
                chatNotificationUseCaseProvider.get(),
                chatRepositoryHolderProvider.get(),
                chatMessageUseCaseProvider.get(),
                chatSearchUseCaseProvider.get()
        );
    }
}
