/*
 * Supplies a new ChatViewModelFactory on each get() call, built from one value pulled from each of
 * its three providers at that moment. The constructor only stores the providers, so nothing is
 * created until get() runs.
 */
package app.chat.viewmodel;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;

import app.messages.UiMessageFactory;

public final class CallSessionFactory implements dagger.internal.Factory {
    public final Provider<UiMessageFactory> messageBuilderProvider;
    public final Provider<CallRepository> callRepositoryProvider;
    public final Provider<ChatViewModelUseCases> useCasesProvider;

    public CallSessionFactory(Provider<UiMessageFactory> messageBuilderProvider, Provider<CallRepository> callRepositoryProvider, Provider<ChatViewModelUseCases> useCasesProvider) {
        this.messageBuilderProvider = messageBuilderProvider;
        this.callRepositoryProvider = callRepositoryProvider;
        this.useCasesProvider = useCasesProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the providers are called in field order.
        // One value from each goes into every new object.
        return new ChatViewModelFactory(this.messageBuilderProvider.get(), this.callRepositoryProvider.get(), this.useCasesProvider.get());
    }
}
