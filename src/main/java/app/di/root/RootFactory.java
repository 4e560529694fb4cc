/*
 * Gathers eight providers and builds a DicomListViewModelFactory from their current values on each
 * get() call. The constructor only stores the providers, and get() reads each one once, in
 * declaration order, passing the values on positionally. Whether the dependencies are shared or
 * new depends on the providers passed in; this class caches nothing.
 */
package app.di.root;

import app.di.factory2.DicomRepositoryCarrier;
import app.di.factory2.DicomRepositoryHolder;
import app.di.factory2.DicomRepositoryLink;
import app.di.factory2.DicomRepositoryWrapper;
import tenant.GetTenantsWithDicomPermissionUseCase;
import tenant.TenantSyncer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DicomListViewModelFactory from eight providers.
 */
public final class RootFactory implements Factory<DicomListViewModelFactory> {
    /**
     * identifierProvider and tenantIdProvider both supply a String, so swapping them at a call
     * site still compiles but hands each value to the other parameter. Their order must match the
     * DicomListViewModelFactory constructor.
     */
    public final Provider<String> identifierProvider;
    public final Provider<String> tenantIdProvider;
    public final Provider<GetTenantsWithDicomPermissionUseCase> getTenantsWithDicomPermissionProvider;
    /**
     * Despite its name, this provider yields a DicomRepositoryLink. The same holds for the next
     * three repository providers, whose declared types are Wrapper, Carrier and Holder.
     */
    public final Provider<DicomRepositoryLink> getDicomsProvider;
    public final Provider<TenantSyncer> fetchAndSaveApprovedTenantsProvider;
    public final Provider<DicomRepositoryWrapper> fetchNextDicomsPageProvider;
    public final Provider<DicomRepositoryCarrier> getDicomThumbnailProvider;
    public final Provider<DicomRepositoryHolder> clearDicomsProvider;

    public RootFactory(
            Provider<String> identifierProvider,
            Provider<String> tenantIdProvider,
            Provider<GetTenantsWithDicomPermissionUseCase> getTenantsWithDicomPermissionProvider,
            Provider<DicomRepositoryLink> getDicomsProvider,
            Provider<TenantSyncer> fetchAndSaveApprovedTenantsProvider,
            Provider<DicomRepositoryWrapper> fetchNextDicomsPageProvider,
            Provider<DicomRepositoryCarrier> getDicomThumbnailProvider,
            Provider<DicomRepositoryHolder> clearDicomsProvider
    ) {
        // Every field is final and assigned exactly once here. No argument is checked for null, so
        // a null provider only fails when get() dereferences it.
        this.identifierProvider = identifierProvider;
        this.tenantIdProvider = tenantIdProvider;
        this.getTenantsWithDicomPermissionProvider = getTenantsWithDicomPermissionProvider;
        this.getDicomsProvider = getDicomsProvider;
        this.fetchAndSaveApprovedTenantsProvider = fetchAndSaveApprovedTenantsProvider;
        this.fetchNextDicomsPageProvider = fetchNextDicomsPageProvider;
        this.getDicomThumbnailProvider = getDicomThumbnailProvider;
        this.clearDicomsProvider = clearDicomsProvider;
    }

    @Override
    public DicomListViewModelFactory get() {
        // The arguments are positional and mirror the field order. A change to the view model
        // factory's parameter list must be mirrored here and in this class's constructor.
        return new DicomListViewModelFactory(
                identifierProvider.get(),
                tenantIdProvider.get(),
                getTenantsWithDicomPermissionProvider.get(),
                getDicomsProvider.get(),
                fetchAndSaveApprovedTenantsProvider.get(),
                fetchNextDicomsPageProvider.get(),
                getDicomThumbnailProvider.get(),
                clearDicomsProvider.get()
        );
    }
}
