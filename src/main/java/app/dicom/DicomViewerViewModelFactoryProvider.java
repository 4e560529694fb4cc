package app.dicom;

import app.di.factory2.DicomRepositoryBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the DICOM viewer's view-model factory from the study id, tenant id and URL taken from the
 * activity's intent and the DICOM URL use case, each read from its provider when get runs.
 */
public final class DicomViewerViewModelFactoryProvider implements Factory<DicomViewerViewModelFactory> {

    public final Provider<String> dicomStudyIdProvider;
    public final Provider<String> tenantIdProvider;
    public final Provider<String> dicomUrlProvider;
    public final Provider getDicomUrlUseCaseProvider;

    public DicomViewerViewModelFactoryProvider(Provider<String> dicomStudyIdProvider, Provider<String> tenantIdProvider,
            Provider<String> dicomUrlProvider, Provider getDicomUrlUseCaseProvider) {
        this.dicomStudyIdProvider = dicomStudyIdProvider;
        this.tenantIdProvider = tenantIdProvider;
        this.dicomUrlProvider = dicomUrlProvider;
        this.getDicomUrlUseCaseProvider = getDicomUrlUseCaseProvider;
    }

    @Override
    public DicomViewerViewModelFactory get() {
        return new DicomViewerViewModelFactory(dicomStudyIdProvider.get(), tenantIdProvider.get(), dicomUrlProvider.get(),
                (DicomRepositoryBinder) getDicomUrlUseCaseProvider.get());
    }
}
