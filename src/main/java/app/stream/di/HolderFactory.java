/*
 * Supplies a new StreamRepoClientC on each get call, built from the TagApi that the held provider
 * returns at that moment.
 */
package app.stream.di;

import app.data.api.TagApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HolderFactory implements Factory {
    public final Provider<TagApi> streamRepositoryProvider;

    public HolderFactory(Provider<TagApi> streamRepositoryProvider) {
        this.streamRepositoryProvider = streamRepositoryProvider;
    }

    @Override
    public Object get() {
        return new StreamRepoClientC(streamRepositoryProvider.get());
    }
}
