/*
 * Dagger factory that builds a new CaseActionUseCase on every get() call, handing it the AppApi
 * read from the injected provider.
 */
package app.cases4;

import app.data.api.AppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceFactory implements Factory {
    public final Provider<AppApi> apiProvider;

    public SourceFactory(Provider<AppApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        AppApi api = apiProvider.get();
        return new CaseActionUseCase(api);
    }
}
