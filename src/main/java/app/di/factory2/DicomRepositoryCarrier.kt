package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable carrier that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryCarrier @Inject constructor(
    val dicomRepository: ImageCache


)
