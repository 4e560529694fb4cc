/*
 * Dagger factory with three bindings on one untyped provider, selected by kind. Kind 0 builds a
 * DraftMessageRepositoryImpl from an InvitationCache, kind 1 builds a ChatMessageUseCase from a
 * DraftStore, and any other value builds a TenantListObserver from a TenantRepository.
 */
package app.draft;

import app.data.api.DraftStore;
import app.data.api.TenantRepository;

import app.chat.ChatMessageUseCase;

import dagger.internal.Factory;

import app.chat.factory.InvitationCache;

import javax.inject.Provider;

import tenant.TenantListObserver;

public final class ServiceFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public ServiceFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The cast is inside each branch, so a mismatched provider type surfaces as
        // ClassCastException from get().
        switch (kind) {
            case 0: {
                InvitationCache localSource = (InvitationCache) this.provider.get();
                return new DraftMessageRepositoryImpl(localSource);
            }
            case 1: {
                DraftStore draftMessageRepository = (DraftStore) this.provider.get();
                return new ChatMessageUseCase(draftMessageRepository);
            }
            default: {
                TenantRepository tenantRepository = (TenantRepository) this.provider.get();
                return new TenantListObserver(tenantRepository);
            }
        }
    }

    /**
     * Kind 2 falls to the default branch, so create() builds a TenantListObserver.
     */
    public static ServiceFactory create(Provider provider) {
        return new ServiceFactory(provider, 2);
    }
}
