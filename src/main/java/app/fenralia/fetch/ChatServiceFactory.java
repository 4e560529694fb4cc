package app.fenralia.fetch;

import app.casemodule.CaseController;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FenraLiaFetcherViewModelFactory. The field names do not match their types.
 */
public final class ChatServiceFactory implements Factory {
    public final Provider<CaseController> tokenProvider;
    public final Provider<CaseFetcherViewModelUseCases> sessionStoreProvider;
    public final Provider<UiMessageFactory> clockProvider;

    public ChatServiceFactory(
            Provider<CaseController> tokenProvider,
            Provider<CaseFetcherViewModelUseCases> sessionStoreProvider,
            Provider<UiMessageFactory> clockProvider) {
        this.tokenProvider = tokenProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        CaseController controller = tokenProvider.get();
        CaseFetcherViewModelUseCases useCases = sessionStoreProvider.get();
        UiMessageFactory messageFactory = clockProvider.get();
        // The order is controller, use cases, message factory.
        return new FenraLiaFetcherViewModelFactory(controller, useCases, messageFactory);
    }
}
