package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable link that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryLink @Inject constructor(
    val dicomRepository: ImageCache

)
