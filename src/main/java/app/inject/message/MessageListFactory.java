/*
 * Supplies a ReadByViewModelFactory built from a chat id, a message service and a bundle of use
 * cases. Each is taken from its own Provider when get runs, and every call makes a new factory.
 */
package app.inject.message;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.message.MessageApplicationService;

public final class MessageListFactory implements Factory {

    public final Provider<String> chatId;
    public final Provider<MessageApplicationService> messageService;
    public final Provider<ReadByViewModelUseCases> useCasesProvider;

    public MessageListFactory(
            Provider<String> chatId,
            Provider<MessageApplicationService> messageService,
            Provider<ReadByViewModelUseCases> useCasesProvider) {
        this.chatId = chatId;
        this.messageService = messageService;
        this.useCasesProvider = useCasesProvider;
    }

    @Override
    public Object get() {
        // The chat id comes from a Provider<String>, so it is whatever that provider yields at the
        // moment get runs.
        return new ReadByViewModelFactory(
            chatId.get(),
            messageService.get(),
            useCasesProvider.get()
        );
    }
}
