/*
 * Dagger factory with one delegate provider whose value becomes the only constructor argument of
 * what kind selects: an EmgCaseQuery over a DatabaseHolder for kind 0, otherwise a
 * TenantRemoteDataSourceImpl over the private API client.
 */
package app.injection;

import javax.inject.Provider;

import jp.co.prirevia.join.database.DatabaseHolder;

import dagger.internal.Factory;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.tenant.TenantRemoteDataSourceImpl;

public final class DependencyFactory implements Factory {
    public final int kind;
    public final Provider delegateProvider;

    public DependencyFactory(Provider delegateProvider, int kind) {
        this.kind = kind;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new EmgCaseQuery((DatabaseHolder) this.delegateProvider.get());
            // Every kind other than 0 lands here, so the delegate must then supply a
            // JoinRestPrivateApiClient or the cast throws ClassCastException.
            default:
                return new TenantRemoteDataSourceImpl((JoinRestPrivateApiClient) this.delegateProvider.get());
        }
    }
}
