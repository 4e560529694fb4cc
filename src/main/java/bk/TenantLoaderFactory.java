package bk;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.api.TenantRepository;
import tenant.TenantRepositoryClient;

/**
 * Builds a new TenantRepositoryClient (the profile's main tenant) over the delegate's tenant
 * repository on each get() (kind 1, as the profile's injector makes it).
 */
public final class TenantLoaderFactory implements Factory {
    public final Provider delegate;
    public final int kind;

    public TenantLoaderFactory(Provider delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new TenantRepositoryClient((TenantRepository) delegate.get());
    }
}
