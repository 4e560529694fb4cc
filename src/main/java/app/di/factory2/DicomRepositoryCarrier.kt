/*
 * Exposes ImageCache's loadBitmap as an injected call that takes a tenant and DICOM id and returns
 * its Result2 bitmap.
 */
package app.di.factory2

import app.data.api.ImageCache
import javax.inject.Inject
import result.Result2
import android.graphics.Bitmap

class DicomRepositoryCarrier @Inject constructor(
    val dicomRepository: ImageCache


) {
    /** GetDicomThumbnailUseCase: a study's thumbnail (kept once loaded). */
    suspend operator fun invoke(tenantId: String, dicomId: String): Result2<Bitmap> =
        dicomRepository.loadBitmap(tenantId, dicomId)
}
