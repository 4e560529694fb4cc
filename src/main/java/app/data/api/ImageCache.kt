/*
 * Declares DICOM image access: a Flow of Dicom for each case, Result2-wrapped uploads, bitmaps and
 * URLs, a search stored from DicomSearchParameters, and a Flow of Dicoms for the cache.
 */
package app.data.api

import android.graphics.Bitmap
import dicom.Dicom
import dicom.DicomSearchParameters
import dicom.Dicoms
import result.Result2
import kotlinx.coroutines.flow.Flow

interface ImageCache {
    fun observeImage(caseId: String): Flow<Dicom>

    suspend fun clear()

    suspend fun uploadImage(caseId: String, imageId: String, file: String): Result2<String>

    suspend fun storeImage(filter: DicomSearchParameters, loadMore: Boolean)

    suspend fun loadBitmap(caseId: String, imageId: String): Result2<Bitmap>

    suspend fun fetchImageUrl(caseId: String, imageId: String): Result2<String>

    fun observeCache(): Flow<Dicoms>
}
