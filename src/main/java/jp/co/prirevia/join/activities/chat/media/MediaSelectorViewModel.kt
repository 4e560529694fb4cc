package jp.co.prirevia.join.activities.chat.media

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import jp.co.prirevia.join.activities.chat.media.MediaItem.ImageItem
import jp.co.prirevia.join.activities.chat.media.MediaItem.VideoItem
import jp.co.prirevia.join.application.JoinApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils
import util.getFileName

class MediaSelectorViewModel(application: JoinApplication) : AndroidViewModel(application) {
    val mediaEvents = SingleEvent<List<MediaItem>>()
    val combinedMediaData = v_2<List<MediaItem>>()

    /**
     * Items are updated in place, and the whole input list is always sent. An item skipped below
     * stays in the list with its file unset.
     */
    suspend fun prepareToSend(selectedMedia: List<MediaItem>) = withContext(Dispatchers.Main) {
        val app = getApplication<JoinApplication>()
        for (media in selectedMedia) {
            if (media is VideoItem) {
                val transcodedPath = withContext(Dispatchers.IO) {
                    transcodeVideo(media)
                }
                // When transcoding returns null, the item keeps whatever path it already had.
                if (transcodedPath != null) {
                    media.path = transcodedPath
                }
            }
            try {
                // Videos that already have a local path skip the copy; anything that cannot be copied is skipped
                val path = (media as? VideoItem)?.path ?: copyFileFromUri(app, media.uri) ?: continue
                // A path that no longer exists on disk leaves the item without a file instead of
                // failing the batch.
                val damnFile = File(path)
                if (damnFile.exists()) {
                    media.file = damnFile
                } else {
                    continue
                }

                if (media is ImageItem) {
                    val fileName = withContext(Dispatchers.IO) {
                        media.uri.getFileName(contentResolver = app.contentResolver)
                    }
                    media.displayName = fileName
                }
            } catch (e: IOException) {
                continue
            }
        }
        mediaEvents.send(selectedMedia)
    }

    private suspend fun copyFileFromUri(context: JoinApplication, contentUri: Uri): String? = withContext(Dispatchers.IO) {
        // A missing or unreadable content URI yields null, and the caller then skips the item.
        val inputStream = try {
            context.contentResolver.openInputStream(contentUri)
        } catch (e: FileNotFoundException) {
            null
        }

        val path = if (inputStream == null) null else {
            // Every successful call copies the content into a new cache file and returns its
            // absolute path.
            val tempFile = fileManager.createRandomCacheFile()
            val outputStream = FileOutputStream(tempFile)
            IOUtils.copy(inputStream, outputStream)

            inputStream.close()
            outputStream.close()

            tempFile.absolutePath
        }
        path
    }

    private suspend fun loadImages(): List<ImageItem> {
        val app = getApplication<JoinApplication>()
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_MODIFIED)
        // DATE_MODIFIED is in seconds, and the query returns the newest items first.
        val sortOrder = "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"
        val images = mutableListOf<ImageItem>()
        withContext(Dispatchers.IO) {
            queryMedia(app, contentUri, projection, sortOrder) {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val dateCreatedColumn = it.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)
                if (idColumn == -1) {
                    return@queryMedia
                }

                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    val timestamp = it.getLong(dateCreatedColumn)
                    val contentUriWithId = ContentUris.withAppendedId(
                            contentUri, id)
                    images.add(ImageItem(contentUriWithId, timestamp))
                }
            }
        }
        return images
    }

    private suspend fun loadVideos(): List<VideoItem> {
        val app = getApplication<JoinApplication>()
        val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.DURATION)
        val sortOrder = "${MediaStore.Video.VideoColumns.DATE_MODIFIED} DESC"
        val videos = mutableListOf<VideoItem>()
        withContext(Dispatchers.IO) {
            queryMedia(app, contentUri, projection, sortOrder) {
                val idColumn = it.getColumnIndex(MediaStore.Video.VideoColumns._ID)
                val dateColumn = it.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)
                if (idColumn == -1) {
                    return@queryMedia
                }
                val durationColumn = it.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)

                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    val timestamp = it.getLong(dateColumn)
                    // A missing duration column gives null, which the filter below treats as too
                    // long.
                    val duration = if (durationColumn != -1) it.getInt(durationColumn) else null
                    val contentUriWithId = ContentUris.withAppendedId(
                            contentUri, id)
                    // Videos with no duration column are dropped. The check is strict, so a clip
                    // of exactly 300,000 ms is excluded.
                    if (duration != null && duration < MAX_VIDEO_DURATION) { // limit to 5min
                        videos.add(VideoItem(contentUriWithId, timestamp, duration))
                    }
                }
            }
        }
        return videos
    }

    fun showDeviceImages() {
        viewModelScope.launch {
            val images = loadImages()
            combinedMediaData.n(images)
        }
    }

    fun showDeviceVideos() {
        viewModelScope.launch {
            val videos = loadVideos()
            combinedMediaData.n(videos)
        }
    }

    fun showAll() {
        viewModelScope.launch {
            val images = loadImages()
            val videos = loadVideos()
            // Each list is sorted on its own, so the concatenation is re-sorted by timestamp. The
            // sort is stable, so an image and a video with equal timestamps keep images first.
            combinedMediaData.n((images + videos).sortedByDescending { it.timestamp })
        }
    }

    companion object {
        /**
         * MediaStore reports DURATION in milliseconds: 1000 * 60 * 5 = 300,000 ms.
         */
        const val MAX_VIDEO_DURATION = 1000 * 60 * 5 // 5'
    }
}
