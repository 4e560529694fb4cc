/*
 * Dagger factory that shares one untyped provider between two products: index 0 builds a
 * FetchCaseUseCase from an AppApi, and every other index builds a UserTokenProvider from a
 * UserApi. The provider's value is cast to the type the chosen branch needs, so a mismatched pair
 * throws ClassCastException in get().
 */
package app.cases.usecase;

import app.data.api.AppApi;
import app.data.api.UserApi;
import app.domain.provider.UserTokenProvider;

import javax.inject.Provider;

public final class SwitchFactory2 implements dagger.internal.Factory {
    public final Provider provider;
    public final int index;

    public SwitchFactory2(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new FetchCaseUseCase((AppApi)provider.get());
            default:
                return new UserTokenProvider((UserApi)provider.get());
        }
    }
}
