package app.inject.chat;

import javax.inject.Provider;

import app.domain.stamp.GetStampUseCase;
import app.inject.core.GetContactsUseCase;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import jp.co.prirevia.join.application.service.message.MessageApplicationService;
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase;

/**
 * Builds a new MessageWrapper on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class ChatViewModelFactory implements Factory {
    public final Provider<MessageApplicationService> messageService;
    public final Provider<GetContactsUseCase> userRepository;
    public final Provider<GetGroupsUseCase> getGroups;
    public final Provider<GetStampUseCase> gateway;
    public final Provider<UiMessageFactory> sessionProvider;

    public ChatViewModelFactory(
            Provider<MessageApplicationService> messageService,
            Provider<GetContactsUseCase> userRepository,
            Provider<GetGroupsUseCase> getGroups,
            Provider<GetStampUseCase> gateway,
            Provider<UiMessageFactory> sessionProvider) {
        this.messageService = messageService;
        this.userRepository = userRepository;
        this.getGroups = getGroups;
        this.gateway = gateway;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Order follows the MessageWrapper constructor: message service, contacts, groups, stamps,
        // then message factory.
        return new ForwardViewModelFactory(
                messageService.get(),
                userRepository.get(),
                getGroups.get(),
                gateway.get(),
                sessionProvider.get()
        );
    }
}
