/*
 * Dagger factory that builds a new CaseUpdateUseCase on each get() call, resolving the AppApi
 * provider again every time.
 */
package app.cases.usecase;

import app.data.api.AppApi;

import javax.inject.Provider;

public final class ServiceFactory implements dagger.internal.Factory {
    public final Provider<AppApi> caseRepositoryProvider;

    public ServiceFactory(Provider<AppApi> caseRepositoryProvider) {
        this.caseRepositoryProvider = caseRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new CaseUpdateUseCase(this.caseRepositoryProvider.get());
    }
}
