/*
 * Dagger factory that chooses what to build from providerId: id 0 wraps the provider's AppApi in
 * an EventsUseCase, and any other id wraps a UserApi in a UserByPhoneFetcher.
 */
package app.casefeature;

import app.data.api.AppApi;
import app.data.api.UserApi;

import dagger.internal.Factory;

import app.domain.provider.UserByPhoneFetcher;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.evmeria.event.EventsUseCase;

public final class EventsUseCaseProvider implements Factory {
    public final int providerId;
    public final Provider provider;

    public EventsUseCaseProvider(Provider provider, int providerId) {
        this.providerId = providerId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The raw provider is cast to the type the id expects, so pairing an id with the wrong
        // provider fails with ClassCastException at get().
        switch (providerId) {
            case 0:
                AppApi appApi = (AppApi) provider.get();
                return new EventsUseCase(appApi);
            default:
                UserApi userApi = (UserApi) provider.get();
                return new UserByPhoneFetcher(userApi);
        }
    }
}
