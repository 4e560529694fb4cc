/*
 * Supplies a new DicomRepositoryHolder built from the ImageCache that the injected provider
 * returns.
 */
package app.di.factory2;

import app.data.api.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactoryA implements Factory<DicomRepositoryHolder> {
    public final Provider<ImageCache> dicomRepositoryProvider;

    public DatabaseFactoryA(Provider<ImageCache> dicomRepositoryProvider) {
        this.dicomRepositoryProvider = dicomRepositoryProvider;
    }

    @Override
    public DicomRepositoryHolder get() {
        return new DicomRepositoryHolder(dicomRepositoryProvider.get());
    }
}
