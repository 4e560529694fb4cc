package app.cases.ui;

import app.dataloader.LoaderDependencies;

import emergency.UseCaseFactory;

import java.util.List;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.model.EmergencyProtocol;

import app.messages.ErrorPresenter;
import app.messages.UiMessageFactory;

/**
 * Each get() builds a new CasesViewModelFactory and reads every provider at that moment, not at
 * construction.
 */
public final class EmergencyViewModelFactory implements dagger.internal.Factory {
    public final Provider<String> tokenProvider;
    public final Provider<List<EmergencyProtocol>> protocolsProvider;
    public final Provider<LoaderDependencies> userProvider;
    public final Provider<UiMessageFactory> sessionProvider;
    public final Provider<UseCaseFactory> protocolRepositoryProvider;
    public final Provider<ErrorPresenter> serviceProvider;

    public EmergencyViewModelFactory(Provider<String> tokenProvider, Provider<List<EmergencyProtocol>> protocolsProvider, Provider<LoaderDependencies> userProvider, Provider<UiMessageFactory> sessionProvider, Provider<UseCaseFactory> protocolRepositoryProvider, Provider<ErrorPresenter> serviceProvider) {
        this.tokenProvider = tokenProvider;
        this.protocolsProvider = protocolsProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.protocolRepositoryProvider = protocolRepositoryProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional in the constructor's order. Go by the provider types rather
        // than the field names: sessionProvider supplies a UiMessageFactory and serviceProvider an
        // ErrorPresenter.
        return new CasesViewModelFactory(
                tokenProvider.get(),
                protocolsProvider.get(),
                userProvider.get(),
                sessionProvider.get(),
                protocolRepositoryProvider.get(),
                serviceProvider.get());
    }
}
