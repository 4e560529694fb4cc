package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable binder that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryBinder @Inject constructor(
    val dicomRepository: ImageCache


)
