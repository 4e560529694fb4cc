package app.chat.viewmodel;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;

import app.messages.UiMessageFactory;

/**
 * Builds a ChatViewModelFactory; each provider is read on every get() call, so nothing is cached
 * here.
 */
public final class CallSessionFactory implements dagger.internal.Factory {
    public final Provider<UiMessageFactory> sessionProvider;
    public final Provider<CallRepository> callRepositoryProvider;
    public final Provider<ChatViewModelUseCases> presenterProvider;

    /**
     * The arguments pass to ChatViewModelFactory in this same order: message factory, call
     * repository, use cases.
     */
    public CallSessionFactory(Provider<UiMessageFactory> provider, Provider<CallRepository> provider2, Provider<ChatViewModelUseCases> provider3) {
        this.sessionProvider = provider;
        this.callRepositoryProvider = provider2;
        this.presenterProvider = provider3;
    }

    @Override
    public final Object get() {
        return new ChatViewModelFactory(this.sessionProvider.get(), this.callRepositoryProvider.get(), this.presenterProvider.get());
    }
}
