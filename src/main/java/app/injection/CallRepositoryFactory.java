/*
 * Dagger factory that builds a new CallRepository on each get() call from four typed providers:
 * the private API client, the item store, the user token provider and the group detail use case.
 */
package app.injection;

import javax.inject.Provider;

import app.domain.provider.UserTokenProvider;
import app.store.ItemStore;
import app.usecase.factory.GroupDetailUseCase;

import dagger.internal.Factory;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;

public final class CallRepositoryFactory implements Factory {
    public final Provider<JoinRestPrivateApiClient> apiClientProvider;
    public final Provider<ItemStore> dataSourceProvider;
    public final Provider<UserTokenProvider> userTokenProvider;
    public final Provider<GroupDetailUseCase> groupDetailUseCaseProvider;

    /**
     * Only stores the providers; none of them is called until get() runs.
     */
    public CallRepositoryFactory(Provider<JoinRestPrivateApiClient> apiClientProvider, Provider<ItemStore> dataSourceProvider, Provider<UserTokenProvider> userTokenProvider, Provider<GroupDetailUseCase> groupDetailUseCaseProvider) {
        this.apiClientProvider = apiClientProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.userTokenProvider = userTokenProvider;
        this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Arguments are read left to right, so the API client is resolved first; whether the four
        // values are shared between repositories depends on how their providers are scoped.
        return new CallRepository(this.apiClientProvider.get(), this.dataSourceProvider.get(), this.userTokenProvider.get(), this.groupDetailUseCaseProvider.get());
    }
}
