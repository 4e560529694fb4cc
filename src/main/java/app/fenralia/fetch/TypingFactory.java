/*
 * Dagger factory that gathers a TenantSyncer, a TenantListObserver and a FetchCaseUseCase from its
 * providers and bundles them into a new CaseFetcherViewModelUseCases on every get() call.
 */
package app.fenralia.fetch;

import app.cases.usecase.FetchCaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantListObserver;
import tenant.TenantSyncer;

/**
 * Produces the CaseFetcherViewModelUseCases type that ChatServiceFactory takes.
 */
public final class TypingFactory implements Factory {
    public final Provider<TenantSyncer> tenantSyncerProvider;
    public final Provider<TenantListObserver> tenantListObserverProvider;
    public final Provider<FetchCaseUseCase> fetchCaseUseCaseProvider;

    public TypingFactory(
            Provider<TenantSyncer> tenantSyncerProvider,
            Provider<TenantListObserver> tenantListObserverProvider,
            Provider<FetchCaseUseCase> fetchCaseUseCaseProvider) {
        this.tenantSyncerProvider = tenantSyncerProvider;
        this.tenantListObserverProvider = tenantListObserverProvider;
        this.fetchCaseUseCaseProvider = fetchCaseUseCaseProvider;
    }

    /**
     * Each call reads all three providers anew. Whether the bundle shares instances with other
     * objects therefore depends only on how those providers are scoped.
     */
    @Override
    public final Object get() {
        TenantSyncer syncer = tenantSyncerProvider.get();
        TenantListObserver observer = tenantListObserverProvider.get();
        FetchCaseUseCase fetchCase = fetchCaseUseCaseProvider.get();
        return new CaseFetcherViewModelUseCases(syncer, observer, fetchCase);
    }
}
