/*
 * Dagger factory that turns one untyped provider into one of three products chosen by the index
 * fixed at construction; get() resolves the provider again on every call and returns a new object.
 */
package device;

import app.action.ExecutableUseCase;
import app.chat.BlockChatUseCase;
import app.data.api.DraftStore;
import app.data.api.TenantRepository;

import javax.inject.Provider;

import tenant.GetTenantsWithFullEegPermissionUseCase;

/**
 * The index chooses the product: 0 builds DeviceRepository, 1 builds BlockChatUseCase, and any
 * other value builds GetTenantsWithFullEegPermissionUseCase.
 */
public final class ProviderFactory implements dagger.internal.Factory {
    public final int index;
    public final Provider provider;

    public ProviderFactory(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // The provider's value is cast to what the branch needs: index 0 needs an
                // ExecutableUseCase, 1 a DraftStore, and any other index a TenantRepository, and a
                // mismatch throws ClassCastException.
                return new DeviceRepository((ExecutableUseCase)provider.get());
            case 1:
                return new BlockChatUseCase((DraftStore)provider.get());
            default:
                return new GetTenantsWithFullEegPermissionUseCase((TenantRepository)provider.get());
        }
    }
}
