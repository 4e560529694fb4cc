/*
 * Supplies a new GetDicomQRCodeUseCase on each call, built around the ImageCache that the injected
 * provider returns.
 */
package app.di.factory2;

import app.data.api.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.dicom.GetDicomQRCodeUseCase;

public final class GetDicomQRCodeUseCaseFactory implements Factory<GetDicomQRCodeUseCase> {
    /**
     * It is read lazily, only when get() runs, not at construction.
     */
    public final Provider<ImageCache> dicomRepositoryProvider;

    public GetDicomQRCodeUseCaseFactory(Provider<ImageCache> dicomRepositoryProvider) {
        this.dicomRepositoryProvider = dicomRepositoryProvider;
    }

    @Override
    public GetDicomQRCodeUseCase get() {
        return new GetDicomQRCodeUseCase(dicomRepositoryProvider.get());
    }
}
