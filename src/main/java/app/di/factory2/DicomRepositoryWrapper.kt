package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable wrapper that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryWrapper @Inject constructor(
    val dicomRepository: ImageCache


)
