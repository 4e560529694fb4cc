package app.inject.emgcase;

import app.bootstrap.StringResourceProvider;

import dagger.internal.Factory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.joindatabase.model.EmgCase;

import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;

import tenant.TenantLookup;

import app.usecase.factory.GroupDetailUseCase;

/**
 * Builds a TalneNoViewModelFactory from eight providers, wired by their generic types.
 */
public final class EmgCaseFactory implements Factory {

    /**
     * Because the EmgCase comes through a provider, each get() uses whatever case it yields at
     * that moment, not one fixed at construction.
     */
    public final Provider<EmgCase> emgCaseProvider;
    public final Provider<TenantLookup> repositoryProvider;
    public final Provider<UseCaseFactory> dataProvider;
    public final Provider<JoinRestPrivateApiClient> apiClientProvider;
    public final Provider<GroupDetailUseCase>sessionProvider;
    public final Provider<StringResourceProvider>settingsProvider;
    public final Provider<ErrorPresenter>cacheProvider;
    public final Provider<PresentationComponentFactory> remoteProvider;

    public EmgCaseFactory(
            Provider<EmgCase> emgCaseProvider,
            Provider<TenantLookup> repositoryProvider,
            Provider<UseCaseFactory> dataProvider,
            Provider<JoinRestPrivateApiClient> apiClientProvider,
            Provider<GroupDetailUseCase> sessionProvider,
            Provider<StringResourceProvider> settingsProvider,
            Provider<ErrorPresenter> cacheProvider,
            Provider<PresentationComponentFactory> remoteProvider
            ) {

        this.emgCaseProvider = emgCaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.apiClientProvider = apiClientProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public Object get() {
        // Every call resolves all eight providers in this order and returns a new factory. The
        // arguments follow the constructor's parameter order, so adding or moving a dependency
        // means changing the fields, the constructor and this call together.
        return new TalneNoViewModelFactory(
                emgCaseProvider.get(),
                repositoryProvider.get(),
                dataProvider.get(),
                apiClientProvider.get(),
                sessionProvider.get(),
                settingsProvider.get(),
                cacheProvider.get(),
                remoteProvider.get()
        );
    }


}
