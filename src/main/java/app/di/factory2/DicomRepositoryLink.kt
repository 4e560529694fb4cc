package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dicom.Dicoms

/**
 * Injectable link that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryLink @Inject constructor(
    val dicomRepository: ImageCache

) {
    /** The DICOM list's GetDicomsUseCase: the studies found so far, as the search pages them in. */
    operator fun invoke(): Flow<Dicoms> = dicomRepository.observeCache()
}
