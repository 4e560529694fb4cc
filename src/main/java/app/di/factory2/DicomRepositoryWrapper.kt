package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject
import dicom.DicomSearchParameters

/**
 * Injectable wrapper that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryWrapper @Inject constructor(
    val dicomRepository: ImageCache


) {
    /** The DICOM list's FetchNextDicomsPageUseCase: a new search, or the next page of the last one. */
    suspend operator fun invoke(parameters: DicomSearchParameters, isNext: Boolean) =
        dicomRepository.storeImage(parameters, isNext)
}
