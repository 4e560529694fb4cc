/*
 * Dagger factory that chooses its product by index over one untyped provider: 0 builds
 * CaseSyncUseCase from an AppApi, 1 builds UserCurrentFetcher from a UserApi, and any other index
 * builds GroupCasesViewModelFactory from a GroupDetailUseCase. Each get() resolves the provider
 * again and returns a new object, and a provider value that does not match the branch's cast
 * throws ClassCastException.
 */
package app.cases.usecase;

import app.data.api.AppApi;
import app.data.api.UserApi;
import app.domain.provider.UserCurrentFetcher;
import app.usecase.factory.GroupDetailUseCase;

import group.cases.state.GroupCasesViewModelFactory;

import javax.inject.Provider;

public final class SwitchFactory3 implements dagger.internal.Factory {
    public final int index;
    public final Provider provider;

    public SwitchFactory3(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new CaseSyncUseCase((AppApi)this.provider.get());
            case 1:
                return new UserCurrentFetcher((UserApi)this.provider.get());
            default:
                return new GroupCasesViewModelFactory((GroupDetailUseCase)this.provider.get());
        }
    }
}
