/*
 * Dagger factory with three bindings on one untyped provider, selected by kind. Kind 0 builds a
 * ChatRepositoryHolder from a DraftStore, kind 1 builds a TenantSyncer from a TenantRepository,
 * and any other value builds a TenantsViewModelFactory from a TenantsViewModelUseCases group.
 */
package app.chat;

import app.data.api.DraftStore;
import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantSyncer;

import app.tenant.TenantsViewModelFactory;
import app.tenant.TenantsViewModelUseCases;

public final class UseCaseFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public UseCaseFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is cast per branch, so its type must match the kind or get() throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                DraftStore draftStore = (DraftStore) this.provider.get();
                return new ChatRepositoryHolder(draftStore);
            }
            case 1: {
                TenantRepository tenantRepository = (TenantRepository) this.provider.get();
                return new TenantSyncer(tenantRepository);
            }
            default: {
                TenantsViewModelUseCases tenantsViewModelUseCaseGroup = (TenantsViewModelUseCases) this.provider.get();
                return new TenantsViewModelFactory(tenantsViewModelUseCaseGroup);
            }
        }
    }

    /**
     * Kind 1, so create() always yields the TenantSyncer binding.
     */
    public static UseCaseFactory create(Provider provider) {
        return new UseCaseFactory(provider, 1);
    }
}
