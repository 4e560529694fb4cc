/*
 * Supplies a new GroupListUseCase on each get call, built from the FileApi the injected provider
 * returns at that call. No instance is cached between calls.
 */
package app.usecase.factory;

import app.data.api.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryBackedFactory
        implements Factory {
    public final Provider<FileApi> groupRepositoryProvider;

    public RepositoryBackedFactory(Provider<FileApi> groupRepositoryProvider) {
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new GroupListUseCase(
                groupRepositoryProvider.get());
    }
}
