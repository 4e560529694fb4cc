/*
 * Supplies a ForwardViewModelFactory built from five injected providers. The constructor only
 * stores the providers, and nothing is resolved until get is called. Every get call asks each
 * provider again and constructs a fresh ForwardViewModelFactory.
 */
package app.inject.chat;

import javax.inject.Provider;

import app.domain.stamp.GetStampUseCase;
import app.inject.core.GetContactsUseCase;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.message.MessageApplicationService;
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase;

public final class ChatViewModelFactory implements Factory {
    /**
     * Each field is a Provider rather than a value, so resolution is deferred until get runs.
     */
    public final Provider<MessageApplicationService> messageService;
    public final Provider<GetContactsUseCase> getContactsUseCaseProvider;
    public final Provider<GetGroupsUseCase> getGroups;
    public final Provider<GetStampUseCase> getStampUseCaseProvider;
    public final Provider<UiMessageFactory> uiMessageFactoryProvider;

    public ChatViewModelFactory(
            Provider<MessageApplicationService> messageService,
            Provider<GetContactsUseCase> getContactsUseCaseProvider,
            Provider<GetGroupsUseCase> getGroups,
            Provider<GetStampUseCase> getStampUseCaseProvider,
            Provider<UiMessageFactory> uiMessageFactoryProvider) {
        this.messageService = messageService;
        this.getContactsUseCaseProvider = getContactsUseCaseProvider;
        this.getGroups = getGroups;
        this.getStampUseCaseProvider = getStampUseCaseProvider;
        this.uiMessageFactoryProvider = uiMessageFactoryProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right in field order, so a provider that throws stops
        // construction before the later providers are asked.
        return new ForwardViewModelFactory(
                messageService.get(),
                getContactsUseCaseProvider.get(),
                getGroups.get(),
                getStampUseCaseProvider.get(),
                uiMessageFactoryProvider.get()
        );
    }
}
