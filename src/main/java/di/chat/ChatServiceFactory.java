/*
 * Dagger factory whose id chooses what get() builds: 0 wraps a TenantRepository in
 * TenantRepositoryHost, and any other id wraps an ItemStore in DraftSaveUseCase.
 */
package di.chat;

import androidx.annotation.NonNull;

import app.data.api.ItemStore;
import app.data.api.TenantRepository;
import tenant.TenantRepositoryHost;

import dagger.internal.Factory;

import javax.inject.Provider;

import di.chat.DraftSaveUseCase;

public final class ChatServiceFactory implements Factory {

    public final int id;

    public final Provider provider;

    public ChatServiceFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @NonNull
    @Override
    public Object get() {
        // The cast is unchecked until here, so an id paired with the wrong provider throws
        // ClassCastException.
        switch (id) {
            case 0:
                return new TenantRepositoryHost((TenantRepository) provider.get());
            default:
                return new DraftSaveUseCase((ItemStore) provider.get());
        }
    }
}
