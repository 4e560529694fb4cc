/*
 * Dagger factory that builds a new `CasesViewModelFactory` on every `get()` from six injected
 * providers. They supply a group identifier string, a list of `EmergencyProtocol`, loader
 * dependencies, a UI message factory, a use-case factory and an error presenter. Nothing is cached
 * here.
 */
package app.cases.ui;

import app.dataloader.LoaderDependencies;

import emergency.UseCaseFactory;

import java.util.List;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.model.EmergencyProtocol;

import app.messages.ErrorPresenter;
import app.messages.UiMessageFactory;

/**
 * Implements `dagger.internal.Factory` as a raw type, so `get()` is declared to return `Object`
 * rather than the built type.
 */
public final class EmergencyViewModelFactory implements dagger.internal.Factory {
    public final Provider<String> groupIdentifierProvider;
    public final Provider<List<EmergencyProtocol>> protocolsProvider;
    public final Provider<LoaderDependencies> dataLoaderFactoryProvider;
    public final Provider<UiMessageFactory> messageBuilderProvider;
    public final Provider<UseCaseFactory> useCaseFactoryProvider;
    public final Provider<ErrorPresenter> errorPresenterProvider;

    /**
     * Only stores the providers; no dependency is resolved until `get()` is called.
     */
    public EmergencyViewModelFactory(Provider<String> groupIdentifierProvider, Provider<List<EmergencyProtocol>> protocolsProvider, Provider<LoaderDependencies> dataLoaderFactoryProvider, Provider<UiMessageFactory> messageBuilderProvider, Provider<UseCaseFactory> useCaseFactoryProvider, Provider<ErrorPresenter> errorPresenterProvider) {
        this.groupIdentifierProvider = groupIdentifierProvider;
        this.protocolsProvider = protocolsProvider;
        this.dataLoaderFactoryProvider = dataLoaderFactoryProvider;
        this.messageBuilderProvider = messageBuilderProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.errorPresenterProvider = errorPresenterProvider;
    }

    /**
     * Each call queries all six providers once, in field order. If any provider throws, no factory
     * is built and the earlier providers have already run.
     */
    @Override
    public final Object get() {
        // Arguments are positional in the constructor's order.
        return new CasesViewModelFactory(
                groupIdentifierProvider.get(),
                protocolsProvider.get(),
                dataLoaderFactoryProvider.get(),
                messageBuilderProvider.get(),
                useCaseFactoryProvider.get(),
                errorPresenterProvider.get());
    }
}
