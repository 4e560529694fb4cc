/*
 * Id-switched Dagger factory: id 0 builds a CaseRepositoryHolder from an AppApi, and every other
 * id builds a UserStatusHolder from a UserApi.
 */
package app.casefeature;

import app.data.api.AppApi;
import app.data.api.UserApi;

import dagger.internal.Factory;

import app.domain.provider.UserStatusHolder;

import javax.inject.Provider;

public final class EvmeRiaUseCaseProvider implements Factory {
    public final int providerId;
    public final Provider provider;

    public EvmeRiaUseCaseProvider(Provider provider, int providerId) {
        this.providerId = providerId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Negative or unknown ids fall to the default branch; the provider must supply the type
        // that branch casts to.
        switch (providerId) {
            case 0:
                AppApi appApi = (AppApi) provider.get();
                return new CaseRepositoryHolder(appApi);
            default:
                UserApi userApi = (UserApi) provider.get();
                return new UserStatusHolder(userApi);
        }
    }
}
