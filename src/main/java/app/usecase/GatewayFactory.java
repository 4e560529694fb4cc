/*
 * Builds one of two objects, chosen by a kind code fixed at construction, from the stored
 * provider's value.
 */
package app.usecase;

import app.data.api.AppApi;

import app.data.api.UserApi;

import app.domain.provider.UserDeviceHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayFactory implements Factory {
    public final int kind;
    public final Provider provider;

    @Override
    public final Object get() {
        // Kind 0 yields a CaseListFetcher from an AppApi; any other kind, such as 1 or -1, yields
        // a UserDeviceHolder from a UserApi. A provider of the wrong type fails the cast.
        switch (this.kind) {
            case 0:
                return new CaseListFetcher((AppApi) this.provider.get());
            default:
                return new UserDeviceHolder((UserApi) this.provider.get());
        }
    }

    public GatewayFactory(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }
}
