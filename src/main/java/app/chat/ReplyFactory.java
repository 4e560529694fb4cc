/*
 * Dagger factory with two bindings selected by kind. Kind 0 wraps a DraftStore in
 * ChatHistoryUseCase, and any other kind wraps a TenantRepository in TenantLookup; the single
 * provider is cast when get() runs.
 */
package app.chat;

import app.data.api.DraftStore;
import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantLookup;

public final class ReplyFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public ReplyFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                DraftStore chatRepository = (DraftStore) this.provider.get();
                return new ChatHistoryUseCase(chatRepository);
            }
            default: {
                TenantRepository tenantsRepository = (TenantRepository) this.provider.get();
                return new TenantLookup(tenantsRepository);
            }
        }
    }

    /**
     * Fixes kind to 1, so instances made here always build a TenantLookup, and the provider must
     * supply a TenantRepository.
     */
    public static ReplyFactory create(Provider provider) {
        return new ReplyFactory(provider, 1);
    }
}
