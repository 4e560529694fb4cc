/*
 * Dagger factory over one untyped provider: index 0 builds a FetchCasesUseCase from an AppApi, and
 * any other index builds a UserPreferencesHolder from a UserApi, with each call creating a new
 * object from a freshly resolved provider value.
 */
package app.cases.usecase;

import app.data.api.AppApi;
import app.data.api.UserApi;
import app.domain.provider.UserPreferencesHolder;

import javax.inject.Provider;

public final class SwitchFactory5 implements dagger.internal.Factory {
    public final int index;
    public final Provider provider;

    public SwitchFactory5(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new FetchCasesUseCase((AppApi)this.provider.get());
            default:
                return new UserPreferencesHolder((UserApi)this.provider.get());
        }
    }
}
