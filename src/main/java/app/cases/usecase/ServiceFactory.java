package app.cases.usecase;

import app.data.api.AppApi;

import javax.inject.Provider;

public final class ServiceFactory implements dagger.internal.Factory {
    public final Provider<AppApi> provider;

    public ServiceFactory(Provider<AppApi> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Every call builds a new CaseUpdateUseCase with a fresh provider lookup.
        return new CaseUpdateUseCase(this.provider.get());
    }
}
