package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable ref that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryRef @Inject constructor(
    val dicomRepository: ImageCache

)
