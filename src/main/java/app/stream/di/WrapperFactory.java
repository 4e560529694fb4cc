/*
 * Supplies a new StreamRepoClientB on each get call, passing it the TagApi obtained from the held
 * provider at that time.
 */
package app.stream.di;

import app.data.api.TagApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory {
    public final Provider<TagApi> streamRepositoryProvider;

    public WrapperFactory(Provider<TagApi> streamRepositoryProvider) {
        this.streamRepositoryProvider = streamRepositoryProvider;
    }

    @Override
    public Object get() {
        return new StreamRepoClientB(streamRepositoryProvider.get());
    }
}
