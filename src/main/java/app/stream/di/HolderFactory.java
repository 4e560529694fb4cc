package app.stream.di;

import app.data.api.TagApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new StreamRepoClientC from a freshly provided TagApi.
 */
public final class HolderFactory implements Factory {
    public final Provider<TagApi> sourceProvider;

    public HolderFactory(Provider<TagApi> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        return new StreamRepoClientC(sourceProvider.get());
    }
}
