package di.chat;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bootstrap.DisplayInfoProvider;
import app.data.api.ItemStore;
import app.data.api.TenantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecase.ItemStoreUseCase;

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
        // id 0 expects a TenantRepository and id 1 an ItemStore. Any other id expects a Context
        // for DisplayInfoProvider. A mismatched provider fails the cast.
        switch (id) {
            case 0:
                return new TenantRepositoryCarrier((TenantRepository) provider.get());
            case 1:
                return new ItemStoreUseCase((ItemStore) provider.get());
            default:
                return new DisplayInfoProvider((Context) provider.get());
        }
    }
}
