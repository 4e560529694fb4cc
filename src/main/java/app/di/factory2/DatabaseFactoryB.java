/*
 * Supplies a new DicomRepositoryWrapper built from the ImageCache that the injected provider
 * returns.
 */
package app.di.factory2;

import app.data.api.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactoryB implements Factory<DicomRepositoryWrapper> {
    public final Provider<ImageCache> dicomRepositoryProvider;

    public DatabaseFactoryB(Provider<ImageCache> dicomRepositoryProvider) {
        this.dicomRepositoryProvider = dicomRepositoryProvider;
    }

    @Override
    public DicomRepositoryWrapper get() {
        return new DicomRepositoryWrapper(dicomRepositoryProvider.get());
    }
}
