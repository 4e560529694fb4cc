package app.usecase.factory;

import app.data.api.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new GroupJoinUseCase from the FileApi the provider returns.
 */
public final class RefreshUseCaseFactory
        implements Factory {
    public final Provider<FileApi> groupRepositoryProvider;

    public RefreshUseCaseFactory(Provider<FileApi> groupRepositoryProvider) {
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new GroupJoinUseCase(
                groupRepositoryProvider.get());
    }
}
