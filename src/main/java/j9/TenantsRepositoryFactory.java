package j9;

import app.data.api.TenantRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import jp.co.prirevia.join.domain.usecase.tenant.GetAllTenantsUseCase;

/**
 * Builds the tenants screen's use case that lists every tenant of the repository, anew on each
 * get(). TenantsActivityInjector asks for kind 2, the one kind the app names.
 */
public final class TenantsRepositoryFactory implements Factory<Object> {
    public final Provider<?> provider;
    public final int kind;

    public TenantsRepositoryFactory(Provider<?> provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new GetAllTenantsUseCase((TenantRepository) provider.get());
    }
}
