package di.chat;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bootstrap.DisplayInfoProvider;
import app.data.api.ItemStore;
import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tenant.TenantRepositoryCarrier;

@SuppressWarnings("unused")
public final class ChatComponentFactory implements Factory {
    public final int id;

    public final Provider provider;

    public ChatComponentFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @NonNull
    @Override
    public Object get() {
        // id 0 expects an ItemStore (the chat's drafts) and id 1 a TenantRepository. Any other id expects a Context
        // for DisplayInfoProvider. A mismatched provider fails the cast.
        switch (id) {
            case 1:
                return new TenantRepositoryCarrier((TenantRepository) provider.get());
            case 0:
                return new DraftLoadUseCase((ItemStore) provider.get());
            default:
                return new DisplayInfoProvider((Context) provider.get());
        }
    }
}
