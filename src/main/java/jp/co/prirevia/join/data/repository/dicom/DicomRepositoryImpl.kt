/*
 * Keeps a growing list of Dicom records in a state flow and a bitmap cache keyed by imageId, both
 * filled from ApiService. storeImage requests one searchMedia page at the stored cursor and
 * saveToState appends it, updating the cursor and hasMore. A call with loadMore false first
 * empties the list and cursor, so its page replaces the list instead of being appended. loadBitmap
 * answers from the cache when it can, otherwise it downloads the bytes and decodes them through
 * toThumbnail, which fills the cache. clear resets the cursor, the list and the cache together.
 */
package jp.co.prirevia.join.data.repository.dicom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.collection.LruCache
import dicom.Dicom
import dicom.DicomSearchParameters
import dicom.Dicoms
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import app.infrastructure.api.ApiService
import app.data.api.ImageCache
import result.Result2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DicomRepositoryImpl @Inject constructor(
    private val dicomRemoteDataSource: ApiService,
) : ImageCache {
    /**
     * Cursor sent to the next searchMedia call; null requests the first page, and each successful
     * page replaces it with its nextCursor.
     */
    private var nextPageToken: String? = null
    private val state = MutableStateFlow(Dicoms())
    /**
     * The default LruCache size counts each entry as 1, so at most 100 bitmaps are kept and the
     * least recently used one is evicted first.
     */
    private val thumbnailCache = LruCache<String, Bitmap>(100);


    /**
     * Error results pass through unchanged and Loading stays Loading; only Success is decoded and
     * cached.
     */
    private suspend fun Result2<ByteArray>.toThumbnail(imageId: String): Result2<Bitmap> {
        return when (this) {
            is Result2.Success -> {
                // Bytes that decode to no image give an error, and nothing is cached.
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return Result2.Error()
                thumbnailCache.put(imageId, bitmap)
                Result2.Success(bitmap)
            }
            is Result2.Error -> this
            is Result2.Loading -> Result2.Loading
        }
    }
    /**
     * Only Success changes the cursor or the state; Error and Loading leave both as they were.
     */
    private suspend fun Result2<PagedResponse<List<Dicom>>>.saveToState(){
        when(this){
            is Result2.Success -> {
                nextPageToken = data.nextCursor
                // compareAndSet fails if state changed between the read and the write, for example
                // after clear, so the append is rebuilt from the latest value until it lands.
                // Example: 20 records plus a page of 20 with nextCursor "c2" gives 40 records and
                // hasMore true.
                while (true) {
                    val oldState = state.value
                    val newState = Dicoms(
                        dicoms = oldState.dicoms + data.data,
                        hasMore = data.nextCursor != null,
                    )
                    if (state.compareAndSet(oldState, newState)) {
                        break;
                    }
                }
            }
            else -> {
            }
        }
    }

    override suspend fun fetchImageUrl(tenantId: String, imageId: String): Result2<String> = dicomRemoteDataSource.login(tenantId=tenantId, studyId = imageId)

    /**
     * The content argument is sent as url, and the remote result is returned unchanged.
     */
    override suspend fun uploadImage(tenantId: String, imageId: String, content: String): Result2<String> {
        val result = dicomRemoteDataSource.createSession(
            tenantId = tenantId,
            studyId = imageId,
            url = content
        )
        return result
    }

    override suspend fun loadBitmap(tenantId: String, imageId: String): Result2<Bitmap> {
        // A cache hit returns without a network call and also marks the entry as recently used.
        thumbnailCache[imageId]?.let {
            return Result2.Success(it)
        }
        return dicomRemoteDataSource.downloadMedia(tenantId = tenantId,
            imageId = imageId)
            .toThumbnail(imageId);
    }

    override fun observeCache(): Flow<Dicoms> = state

    override suspend fun clear() {
        nextPageToken = null
        state.value = Dicoms()
        // A negative size evicts every cached thumbnail
        thumbnailCache.trimToSize(-1);
    }

    override fun observeImage(id: String): Flow<Dicom> {
        // Nothing is emitted while no Dicom with this studyId is in the current state.
        return state.mapNotNull { it.dicoms.firstOrNull { it.studyId == id } }
    }
    override suspend fun storeImage(filter: DicomSearchParameters, loadMore: Boolean) {
        // A fresh search clears the cursor and list before the request, so it starts at the first
        // page.
        if (!loadMore) {
            nextPageToken = null
            state.value = Dicoms()
        }
        // A blank modality key is sent as null, the same as no modality.
        val modaility = filter.modality?.key?.takeIf { it.isNotEmpty() }
        dicomRemoteDataSource.searchMedia (
            tenantId = filter.tenantId,
            cursor=nextPageToken,
            patientId=filter.patientId,
            modality = modaility,
            examDate = filter.examDate
        ) . saveToState()
    }
}
