/*
 * Dagger factory that turns one untyped provider into one of two use cases, picked by kind; each
 * get() fetches a fresh dependency and returns a new instance.
 */
package app.chat;

import app.data.api.DraftStore;
import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.GetTenantsWithDicomPermissionUseCase;

/**
 * Kind 0 wraps a DraftStore in ChatMemberUseCase. Any other kind wraps a TenantRepository in
 * GetTenantsWithDicomPermissionUseCase.
 */
public final class ListenerFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public ListenerFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Any kind other than 0, negative values included, takes the tenant branch and casts the
        // provider to TenantRepository.
        switch (kind) {
            case 0: {
                DraftStore chatRepository = (DraftStore) this.provider.get();
                return new ChatMemberUseCase(chatRepository);

            }
            default: {
                TenantRepository tenantsRepository = (TenantRepository) this.provider.get();
                return new GetTenantsWithDicomPermissionUseCase(tenantsRepository);
            }
        }
    }
}
