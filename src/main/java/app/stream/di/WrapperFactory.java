package app.stream.di;

import app.data.api.TagApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new StreamRepoClientB from a freshly provided TagApi.
 */
public final class WrapperFactory implements Factory {
    public final Provider<TagApi> sourceProvider;

    public WrapperFactory(Provider<TagApi> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        return new StreamRepoClientB(sourceProvider.get());
    }
}
