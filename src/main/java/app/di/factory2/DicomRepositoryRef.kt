package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dicom.Dicom

/**
 * Injectable ref that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryRef @Inject constructor(
    val dicomRepository: ImageCache

) {
    /** GetDicomUseCase: one study of the results, as it changes. */
    operator fun invoke(dicomId: String): Flow<Dicom> = dicomRepository.observeImage(dicomId)
}
