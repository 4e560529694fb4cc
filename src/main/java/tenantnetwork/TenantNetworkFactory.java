package tenantnetwork;

import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantRepositoryProvider;

/** Builds the tenant fetch use case (TenantRepositoryProvider) over the tenant repository, read when get runs. */
public final class TenantNetworkFactory implements Factory<TenantRepositoryProvider> {

    public final Provider tenantRepositoryProvider;

    public TenantNetworkFactory(Provider tenantRepositoryProvider) {
        this.tenantRepositoryProvider = tenantRepositoryProvider;
    }

    @Override
    public TenantRepositoryProvider get() {
        return new TenantRepositoryProvider((TenantRepository) tenantRepositoryProvider.get());
    }
}
