/*
 * Serves three unrelated objects from one class, choosing which to build by a kind code fixed at
 * construction and feeding each the stored provider's value.
 */
package app.repository2;

import app.chat.ChatSearchUseCase;

import app.data.api.DraftStore;

import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.data.repository.eeg.EegRepositoryImpl;

import remote.CaseRemoteApi;

import tenant.GetTenantsWithMferPermissionUseCase;

public final class RepositoryFactory implements Factory {
    public final int kind;
    public final Provider provider;

    @Override
    public final Object get() {
        // Kind 0 builds an EegRepositoryImpl from a CaseRemoteApi, and kind 1 builds a
        // ChatSearchUseCase from a DraftStore. Every other value, such as 2 or -1, builds a
        // GetTenantsWithMferPermissionUseCase from a TenantRepository. The provider must yield the
        // type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new EegRepositoryImpl((CaseRemoteApi) this.provider.get());
            case 1:
                return new ChatSearchUseCase((DraftStore) this.provider.get());
            default:
                return new GetTenantsWithMferPermissionUseCase((TenantRepository) this.provider.get());
        }
    }

    /**
     * Arguments run provider first, then kind.
     */
    public RepositoryFactory(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }
}
