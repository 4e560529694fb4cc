package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject

/**
 * Injectable binder that exposes the injected ImageCache as dicomRepository.
 */
class DicomRepositoryBinder @Inject constructor(
    val dicomRepository: ImageCache


) {
    /** The viewer URL of a tenant's DICOM study (the chat's DICOM card opens it). */
    suspend fun getDicomUrl(tenantId: String, studyId: String) = dicomRepository.fetchImageUrl(tenantId, studyId)
}
