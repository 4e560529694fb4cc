package tenantnetwork;

import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.FetchTenantUseCase;

/** Builds the tenant fetch use case (FetchTenantUseCase) over the tenant repository, read when get runs. */
public final class TenantNetworkFactory implements Factory<FetchTenantUseCase> {

    public final Provider tenantRepositoryProvider;

    public TenantNetworkFactory(Provider tenantRepositoryProvider) {
        this.tenantRepositoryProvider = tenantRepositoryProvider;
    }

    @Override
    public FetchTenantUseCase get() {
        return new FetchTenantUseCase((TenantRepository) tenantRepositoryProvider.get());
    }
}
