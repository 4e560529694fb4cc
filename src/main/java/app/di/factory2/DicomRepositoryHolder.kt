package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable holder that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryHolder @Inject constructor(
    val dicomRepository: ImageCache

) {
    /** The DICOM list's ClearDicomsUseCase: drops the results and the thumbnails kept for them. */
    suspend operator fun invoke() {
        dicomRepository.clear()
    }
}
