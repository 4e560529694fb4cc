/*
 * Builds one of two objects, chosen by a kind code fixed at construction, from the stored
 * provider's value.
 */
package app.usecase;

import app.data.api.AppApi;

import app.data.api.UserApi;

import app.domain.provider.UserLastSeenFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory {
    public final int kind;
    public final Provider provider;

    @Override
    public final Object get() {
        // Kind 0 yields a CaseDetailsFetcher from an AppApi; any other kind, such as 1 or -1,
        // yields a UserLastSeenFetcher from a UserApi. A provider of the wrong type fails the
        // cast.
        switch (this.kind) {
            case 0:
                return new CaseDetailsFetcher((AppApi) this.provider.get());
            default:
                return new UserLastSeenFetcher((UserApi) this.provider.get());
        }
    }

    public UseCaseFactory(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }
}
