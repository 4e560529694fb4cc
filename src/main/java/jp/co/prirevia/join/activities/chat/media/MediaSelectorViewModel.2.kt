package jp.co.prirevia.join.activities.chat.media

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cache.CacheFileManager
import app.inject2.TextSizeChangeListener
import app.messages.LiveEvent
import app.service.UploadTaskFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.utils.Waiter

/**
 * Loads device images and videos from MediaStore once, caches them, and publishes their counts
 * through LiveData.
 */
class MediaSelectorViewModel(
    app: Application,
    private val fileManager: CacheFileManager,
    private val videoProcessorFactory: UploadTaskFactory
) : AndroidViewModel(app), CoroutineScope by MainScope() {

    private var images = mutableListOf<MediaItem.ImageItem>()
    private val imageCountData = MutableLiveData<Int>()
    val imageCount: MutableLiveData<Int> = imageCountData

    private var videos = mutableListOf<MediaItem.VideoItem>()
    private var videoCountData = MutableLiveData<Int>()
    val videoCount: MutableLiveData<Int> = videoCountData

    private val combinedMediaData = MutableLiveData<List<MediaItem>>(emptyList())
    val combinedMedia: MutableLiveData<List<MediaItem>> = combinedMediaData

    val mediaEvents = LiveEvent<List<MediaItem>>()

    suspend fun loadImages(): List<MediaItem.ImageItem> {
        // An empty cache means "not loaded", so a device with no images runs the query again on
        // every call.
        if (images.isEmpty()) {
            val context = getApplication<JoinApplication>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED
            )

            val sortOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            } else {
                null // Older devices will sort using MediaStore default order
            }
            val list = mutableListOf<MediaItem.ImageItem>()
            // The cursor is read on the IO dispatcher. The field and setValue are assigned after
            // withContext returns, on the caller's dispatcher, which LiveData requires to be the
            // main thread.
            withContext(Dispatchers.IO) {
                queryMedia(context, uri, projection, sortOrder) { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // Builds the item URI as the collection URI plus "/" plus the row id, e.g.
                        // id 42 gives ".../media/42".
                        val contentUri = ContentUris.withAppendedId(uri, id)
                        list.add(MediaItem.ImageItem(contentUri))
                    }
                }
            }
            images = list
            imageCountData.value = images.size
        }
        return images
    }

    suspend fun loadVideos(): List<MediaItem.VideoItem> {
        if (videos.isEmpty()) {
            val context = getApplication<JoinApplication>()
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED
            )

            val sortOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
            } else {
                null // Older devices will sort using MediaStore default order
            }
            val list = mutableListOf<MediaItem.VideoItem>()
            withContext(Dispatchers.IO) {
                queryMedia(context, uri, projection, sortOrder) { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // MediaStore reports video DURATION in milliseconds.
                        val duration = cursor.getLong(durationColumn)
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        list.add(MediaItem.VideoItem(contentUri, duration))
                    }
                }
            }
            videos = list
            videoCountData.value = videos.size
        }
        return videos
    }

    /**
     * If query returns null the block never runs and the caller's list stays empty. The use call
     * closes the cursor even when the block throws.
     */
    private fun queryMedia(
        context: Context,
        uri: Uri,
        projection: Array<String>,
        sortOrder: String?,
        block: (Cursor) -> Unit
    ) {
        context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            block(cursor)
        }
    }

    /**
     * Starts the task and suspends until the waiter yields a result or 300,000 ms pass. The
     * listener is detached and the task stopped only once the wait returns.
     */
    suspend fun transcodeVideo(video: MediaItem.VideoItem): String? {
        val waiter = Waiter<String>()
        val task = videoProcessorFactory.createUploadTask(video.uri)
        task.listener = TextSizeChangeListener(waiter)
        task.start()
        val uri = waiter.awaitWithTimeout(300_000L) // allow 5 minutes for video transcoding
        task.listener = null
        task.stop()
        return uri
    }

}
