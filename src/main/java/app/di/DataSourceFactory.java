package app.di;

import app.data.api.TenantRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import tenant.TenantRepositoryWrapper;

/**
 * Builds the tenants screen's fetch-and-save use case over the tenant repository, anew on each
 * get(). TenantsActivityInjector asks for kind 2, the one kind the app names.
 */
public final class DataSourceFactory implements Factory<Object> {
    public final Provider<?> provider;
    public final int kind;

    public DataSourceFactory(Provider<?> provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new TenantRepositoryWrapper((TenantRepository) provider.get());
    }
}
