/*
 * Dagger factory that builds a CaseRepositoryImpl from providers of a ProtocolStepStore, an
 * ApiClient, a FileApi and a UserApi.
 */
package di.evmeria;

import androidx.annotation.NonNull;

import api.client.ApiClient;
import app.data.api.FileApi;
import app.data.api.UserApi;
import app.database.factory.ProtocolStepStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.data.repository.evmeria.CaseRepositoryImpl;

@SuppressWarnings("unused")
public final class CaseRepositoryFactory implements Factory {
    /**
     * Providers are stored rather than their values, so each dependency is only obtained when
     * get() runs.
     */
    public final Provider<ProtocolStepStore> protocolStepStoreProvider;

    public final Provider<ApiClient> apiClientProvider;

    public final Provider<FileApi> fileApiProvider;

    public final Provider<UserApi> userApiProvider;

    public CaseRepositoryFactory(Provider<ProtocolStepStore> protocolStepStoreProvider, Provider<ApiClient> apiClientProvider,
                                 Provider<FileApi> fileApiProvider, Provider<UserApi> userApiProvider) {
        this.protocolStepStoreProvider = protocolStepStoreProvider;
        this.apiClientProvider = apiClientProvider;
        this.fileApiProvider = fileApiProvider;
        this.userApiProvider = userApiProvider;
    }

    @NonNull
    @Override
    public Object get() {
        // Each call resolves all four providers and returns a new repository. The argument order
        // must match CaseRepositoryImpl's constructor.
        return new CaseRepositoryImpl(protocolStepStoreProvider.get(), apiClientProvider.get(), fileApiProvider.get(), userApiProvider.get());
    }
}
