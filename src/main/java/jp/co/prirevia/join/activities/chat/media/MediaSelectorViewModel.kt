/*
 * Lists the device's photos and videos from MediaStore for a picker and prepares the chosen items
 * for sending. loadImages and loadVideos query the media store on the IO dispatcher, cache the
 * resulting lists and publish their sizes. The show functions push one list, or both merged by
 * timestamp, into combinedMedia. prepareToSend transcodes each selected video through an upload
 * task, copies other content into cache files, attaches the resulting File to each item and posts
 * the whole selection through mediaEvents. prepareToSend runs in the class's own MainScope, which
 * onCleared cancels, while the show functions use viewModelScope.
 */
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
import androidx.lifecycle.viewModelScope
import app.cache.CacheFileManager
import app.inject2.TextSizeChangeListener
import app.messages.LiveEvent
import app.service.UploadTaskFactory
import app.ui.getFileName
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import jp.co.prirevia.join.activities.chat.media.MediaItem.ImageItem
import jp.co.prirevia.join.activities.chat.media.MediaItem.VideoItem
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.utils.Waiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils

class MediaSelectorViewModel(
    app: Application,
    private val fileManager: CacheFileManager,
    private val videoProcessorFactory: UploadTaskFactory
) : AndroidViewModel(app), CoroutineScope by MainScope() {

    /**
     * Cache of the last image query. An empty list counts as not loaded, so a device with no
     * images is queried again on every call.
     */
    private var images = mutableListOf<MediaItem.ImageItem>()
    private val imageCountData = MutableLiveData<Int>()
    /**
     * The public property is the same MutableLiveData instance, not a read-only view, so outside
     * code can also write the count.
     */
    val imageCount: MutableLiveData<Int> = imageCountData

    private var videos = mutableListOf<MediaItem.VideoItem>()
    private var videoCountData = MutableLiveData<Int>()
    val videoCount: MutableLiveData<Int> = videoCountData

    /**
     * Starts as an empty list, so observers get a non-null value before any show call.
     */
    private val combinedMediaData = MutableLiveData<List<MediaItem>>(emptyList())
    val combinedMedia: MutableLiveData<List<MediaItem>> = combinedMediaData

    val mediaEvents = LiveEvent<List<MediaItem>>()

    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope this class delegates to, which stops an unfinished prepareToSend;
        // viewModelScope is cancelled separately by the framework.
        cancel()
    }

    /**
     * Items are mutated in place, and the list is posted once, in its original order, after every
     * item is handled. Skipped items stay in the posted list, but this call gives them no file.
     */
    fun prepareToSend(selectedMedia: List<MediaItem>) = launch {
        val app = getApplication<JoinApplication>()
        for (media in selectedMedia) {
            if (media is VideoItem) {
                // Waiting for the transcode can take up to the limit in transcodeVideo, so it runs
                // on the IO dispatcher rather than the main thread.
                val transcodedPath = withContext(Dispatchers.IO) {
                    transcodeVideo(media)
                }
                // On timeout or failure the video keeps its earlier path, and if that is null the
                // item falls back to copying from its uri.
                if (transcodedPath != null) {
                    media.path = transcodedPath
                }
            }
            try {
                // Videos that already have a local path skip the copy; anything that cannot be copied is skipped
                val path = (media as? VideoItem)?.path ?: copyFileFromUri(app, media.uri) ?: continue
                val damnFile = File(path)
                // A path that is missing on disk drops the item.
                if (damnFile.exists()) {
                    media.file = damnFile
                } else {
                    continue
                }

                if (media is ImageItem) {
                    val fileName = withContext(Dispatchers.IO) {
                        getFileName(media.uri, contentResolver = app.contentResolver)
                    }
                    media.displayName = fileName
                }
            } catch (e: IOException) {
                // An IOException from the copy or from getFileName skips only this item. Other
                // exceptions end the coroutine before anything is posted.
                continue
            }
        }
        mediaEvents.post(selectedMedia)
    }

    /**
     * Returns null when the provider cannot open the uri. Errors during the copy propagate as
     * IOException to prepareToSend.
     */
    private suspend fun copyFileFromUri(context: JoinApplication, contentUri: Uri): String? = withContext(Dispatchers.IO) {
        val inputStream = try {
            context.contentResolver.openInputStream(contentUri)
        } catch (e: FileNotFoundException) {
            null
        }

        // use closes the input stream once the copy finishes. Each call creates a new cache file.
        val path = if (inputStream == null) null else inputStream.use {
            val tempFile = fileManager.createCacheFile()
            FileOutputStream(tempFile).use { outputStream ->
                IOUtils.copy(inputStream, outputStream)
            }

            tempFile.absolutePath
        }
        path
    }

    suspend fun loadImages(): List<MediaItem.ImageItem> {
        if (images.isEmpty()) {
            val context = getApplication<JoinApplication>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED
            )

            // On Q and later, the most recently modified items come first.
            val sortOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            } else {
                null // Older devices will sort using MediaStore default order
            }
            val list = mutableListOf<MediaItem.ImageItem>()
            // withContext returns to the caller's dispatcher, so the count at 141 is assigned
            // there; setting LiveData.value needs the main thread, which the show functions
            // provide through viewModelScope.
            withContext(Dispatchers.IO) {
                queryMedia(context, uri, projection, sortOrder) { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val dateCreatedColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val timestamp = cursor.getLong(dateCreatedColumn)
                        val contentUri = ContentUris.withAppendedId(uri, id)
                        list.add(MediaItem.ImageItem(contentUri, timestamp))
                    }
                }
            }
            // Replaces the cache even when the query found nothing.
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
                    // Duration is read as an int number of milliseconds and compared with
                    // MAX_VIDEO_DURATION below.
                    val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                    val dateColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val timestamp = cursor.getLong(dateColumn)
                        val duration = cursor.getInt(durationColumn)
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        // The check is strict, so a clip of exactly 300,000 ms is excluded.
                        if (duration < MAX_VIDEO_DURATION) { // limit to 5min
                            list.add(MediaItem.VideoItem(contentUri, timestamp, duration))
                        }
                    }
                }
            }
            videos = list
            videoCountData.value = videos.size
        }
        return videos
    }

    private fun queryMedia(
        context: Context,
        uri: Uri,
        projection: Array<String>,
        sortOrder: String?,
        block: (Cursor) -> Unit
    ) {
        // A null cursor means the block never runs and the caller's list stays empty. use closes
        // the cursor after the block.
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
     * Starts an upload task for the video and suspends until its listener hands a result to the
     * waiter. Returns that string, or null when the wait channel closes first.
     */
    suspend fun transcodeVideo(video: MediaItem.VideoItem): String? {
        val waiter = Waiter<String>()
        val task = videoProcessorFactory.createUploadTask(video.uri)
        task.listener = TextSizeChangeListener(waiter)
        task.start()
        val uri = try {
            waiter.doWait(300_000L) // allow 5 minutes for video transcoding
        } catch (e: ClosedReceiveChannelException) {
            // The wait ended without a result: the time ran out or the transcode failed.
            null
        }
        // Detaches the listener and stops the task whether or not a result arrived.
        task.listener = null
        task.stop()
        return uri
    }


    fun showDeviceImages() {
        viewModelScope.launch {
            val images = loadImages()
            combinedMediaData.setValue(images)
        }
    }

    fun showDeviceVideos() {
        viewModelScope.launch {
            val videos = loadVideos()
            combinedMediaData.setValue(videos)
        }
    }

    /**
     * Loads images and then videos one after the other, reusing either cache. For example, an
     * image with timestamp 200 and a video with timestamp 300 come out as the video first, then
     * the image.
     */
    fun showAll() {
        viewModelScope.launch {
            val images = loadImages()
            val videos = loadVideos()
            combinedMediaData.setValue((images + videos).sortedByDescending { it.timestamp })
        }
    }

    companion object {
        /**
         * 1000 × 60 × 5 = 300,000 ms. loadVideos keeps only clips shorter than this.
         */
        const val MAX_VIDEO_DURATION = 1000 * 60 * 5 // 5'
    }
}
