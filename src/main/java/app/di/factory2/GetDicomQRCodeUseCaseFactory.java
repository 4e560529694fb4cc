package app.di.factory2;

import app.data.api.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.dicom.GetDicomQRCodeUseCase;

public final class GetDicomQRCodeUseCaseFactory implements Factory<GetDicomQRCodeUseCase> {
    public final Provider<ImageCache> databaseProvider;

    public GetDicomQRCodeUseCaseFactory(Provider<ImageCache> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Every call creates a new use case. It takes whatever ImageCache the provider supplies at
     * that moment.
     */
    @Override
    public GetDicomQRCodeUseCase get() {
        return new GetDicomQRCodeUseCase(databaseProvider.get());
    }
}
