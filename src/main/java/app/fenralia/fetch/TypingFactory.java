package app.fenralia.fetch;

import app.cases.usecase.FetchCaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantListObserver;
import tenant.TenantSyncer;

/**
 * Produces the CaseFetcherViewModelUseCases type that ChatServiceFactory takes. The field names do
 * not match their types.
 */
public final class TypingFactory implements Factory {
    public final Provider<TenantSyncer> repoProvider;
    public final Provider<TenantListObserver> mapperProvider;
    public final Provider<FetchCaseUseCase> serviceProvider;

    public TypingFactory(
            Provider<TenantSyncer> repoProvider,
            Provider<TenantListObserver> mapperProvider,
            Provider<FetchCaseUseCase> serviceProvider) {
        this.repoProvider = repoProvider;
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        TenantSyncer syncer = repoProvider.get();
        TenantListObserver observer = mapperProvider.get();
        FetchCaseUseCase fetchCase = serviceProvider.get();
        // The order is syncer, observer, fetch use case.
        return new CaseFetcherViewModelUseCases(syncer, observer, fetchCase);
    }
}
