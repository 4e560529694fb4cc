package app.di.factory2;

import app.data.api.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactoryB implements Factory<DicomRepositoryWrapper> {
    public final Provider<ImageCache> databaseProvider;

    public DatabaseFactoryB(Provider<ImageCache> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Every call builds a new wrapper and asks the provider for an ImageCache again. Nothing is
     * cached here.
     */
    @Override
    public DicomRepositoryWrapper get() {
        return new DicomRepositoryWrapper(databaseProvider.get());
    }
}
