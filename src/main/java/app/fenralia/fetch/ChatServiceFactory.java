/*
 * Dagger factory that reads a CaseController, a CaseFetcherViewModelUseCases bundle and a
 * UiMessageFactory from its providers and passes them, in that order, to a new
 * FenraLiaFetcherViewModelFactory. Nothing is cached here: each get() queries all three providers
 * again and returns a fresh object.
 */
package app.fenralia.fetch;

import app.casemodule.CaseController;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FenraLiaFetcherViewModelFactory.
 */
public final class ChatServiceFactory implements Factory {
    public final Provider<CaseController> caseControllerProvider;
    public final Provider<CaseFetcherViewModelUseCases> useCasesProvider;
    public final Provider<UiMessageFactory> uiMessageFactoryProvider;

    public ChatServiceFactory(
            Provider<CaseController> caseControllerProvider,
            Provider<CaseFetcherViewModelUseCases> useCasesProvider,
            Provider<UiMessageFactory> uiMessageFactoryProvider) {
        this.caseControllerProvider = caseControllerProvider;
        this.useCasesProvider = useCasesProvider;
        this.uiMessageFactoryProvider = uiMessageFactoryProvider;
    }

    /**
     * Providers are read in constructor-argument order. A provider that throws stops the build
     * before the view model factory is constructed.
     */
    @Override
    public final Object get() {
        CaseController controller = caseControllerProvider.get();
        CaseFetcherViewModelUseCases useCases = useCasesProvider.get();
        UiMessageFactory messageFactory = uiMessageFactoryProvider.get();
        return new FenraLiaFetcherViewModelFactory(controller, useCases, messageFactory);
    }
}
