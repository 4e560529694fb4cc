/*
 * Prepares a chat's media for upload and turns each send into an upload request. Images are
 * re-encoded in place before upload; they are scaled down and oriented on the way. Video, audio
 * and PDF files go straight to the request. Every send path ends in uploadFile, which posts a
 * DataPacket on uploadRequests. Each packet carries a WorkCompletionObserver that hands the
 * finished work state to that path's callback, which then posts sendFailed, imageSent or
 * audioSent. The uploadTracker gets worker progress through a listener on the worker's shared
 * progress map between onStarted and onCleared, while progressCount, changed under a lock, decides
 * progressVisible.
 */
package jp.co.prirevia.join.presentation.chat.room.media

import app.analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.core.os.bundleOf
import chat.domain.Chat
import app.cache.CacheFileManager
import app.util3.ExifOrientationUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Date
import jp.co.prirevia.join.activities.chat.media.MediaItem
import jp.co.prirevia.join.extensions.runInBackground
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.settings2.SettingsStore
import app.messages.LiveEvent
import app.messages.ScopedViewModel

/**
 * Handles sending of the various media types (PDF, audio, images and video)
 */
class MediaSenderViewModel(
        private val fileManager: CacheFileManager,
        private val preferencesManager: SettingsStore,
        private val analyticsTracker: AnalyticsTracker
) : ScopedViewModel() {
    /**
     * Saves enough state for us to know which progress indicators to show
     */
    val uploadTracker = MediaUploadTracker()

    /** The chat room starts its view models with this, once its observers are attached. */
    fun start() = release()
    /**
     * Shows a progress indicator when it is true.
     */
    val progressVisible = SingleLiveEvent<Boolean>()
    /**
     * Requests that a work item be created to upload a file
     */
    val uploadRequests = SingleLiveEvent<MediaUploadWorker.DataPacket>()
    /**
     * The send failed.
     */
    val sendFailed = LiveEvent<Unit>()
    /**
     * Audio file has been successfully sent
     */
    val audioSent = LiveEvent<Unit>()
    /**
     * An image send has finished
     */
    val imageSent = LiveEvent<Unit>()
    /**
     * Counts the pending tasks that keep the progress indicator visible
     */
    private var progressCount = 0

    /** The room's chat is known: its uploads (the workers' progress) come into the tracker. */
    override fun onStarted() {
        // Adds the tracker's listener to a map reached through the MediaUploadWorker class, not
        // through an instance, so it must be removed again in onCleared or it stays registered
        // after this view model is gone.
        MediaUploadWorker.progressByWorkId.addOnMapChangedCallback(uploadTracker.uploadWorkerProgressListener)
    }

    override fun onCleared() {
        // Removing the listener before cleanup keeps map changes from reaching a tracker that has
        // already been cleaned up.
        MediaUploadWorker.progressByWorkId.removeOnMapChangedCallback(uploadTracker.uploadWorkerProgressListener)
        uploadTracker.cleanup()
    }

    override fun onRelease() {
        uploadTracker.reset()
    }

    /**
     * Only image and video items are handled here. An item with no file is skipped, and any number
     * of such items makes sendFailed fire just once, after the loop.
     */
    fun onSendMediaItem(chat: Chat, items: List<MediaItem>) {
        launch {
            var remaining = false
            items.forEach { item ->
                val file = item.file
                if (file != null) {
                    // sendImage and sendVideoNow each launch their own coroutine and return at
                    // once, so the 100 ms delay runs after the send has only been started.
                    runInBackground(null) {
                        when (item) {
                            is MediaItem.ImageItem -> {
                                // The extension comes from the display name. For example,
                                // "Photo.PNG" gives "png", "IMG.heic" gives "heic", and a name
                                // with no dot such as "photo" gives the whole name. A null name
                                // gives null.
                                sendImage(chat, file, item.displayName?.substringAfterLast('.')?.lowercase())
                            }
                            is MediaItem.VideoItem -> {
                                sendVideoNow(chat, file)
                            }
                        }
                        delay(100)
                    }
                } else {
                    // The flag only records that a send was skipped; the other items are still
                    // sent.
                    remaining = true
                }
            }
            if (remaining) {
                sendFailed.post(Unit)
            }
        }
    }

    private fun sendVideoNow(chat: Chat, file: File) {
        sendVideo(chat, file, workId = Date().time)
    }

    /**
     * Only the extension "png" keeps PNG. Anything else, including null, is re-encoded as JPEG and
     * sent as image/jpeg. workId defaults to the current time in milliseconds.
     */
    private fun sendImage(chat: Chat, file: File, extension: String? = null, workId: Long = Date().time) {
        launch {
            val (compressFormat, contentType) = when (extension) {
                "png" -> Pair(
                        Bitmap.CompressFormat.PNG, "image/png")
                else -> Pair(
                        Bitmap.CompressFormat.JPEG, "image/jpeg")
            }
            val canSend = processImage(file, compressFormat)
            // When processing fails, processImage has already deleted the file. The progress count
            // is lowered, and it is clamped at zero.
            if (!canSend) {
                sendFailed.post(Unit)
                showProgressIndicator(false)
            } else {
                // imageSent and the analytics event are posted both on success and on failure. On
                // failure they follow sendFailed.
                sendWithFileName(chat, file, contentType, workId) { success ->
                    if (!success) {
                        sendFailed.post(Unit)
                    }
                    imageSent.post(Unit)
                    val analyticsParams = bundleOf("chat_type" to if (chat.isGroup) "group" else "direct")
                    analyticsTracker.logEvent("image_message_sent", analyticsParams)
                }
            }
        }
    }

    @JvmOverloads
    fun sendAudio(chat: Chat, file: File, workId: Long = Date().time) {
        launch {
            // Unlike the image path, audioSent and its analytics event are posted only on success.
            sendWithFileName(chat, file, "audio/mpeg", workId) { success ->
                if (success) {
                    audioSent.post(Unit)
                    analyticsTracker.logEvent("audio_message_sent", null)
                } else {
                    sendFailed.post(Unit)
                }
            }
        }
    }

    @JvmOverloads
    fun sendPdf(chat: Chat, file: File, fileName: String, workId: Long = Date().time) {
        launch {
            // PDFs are sent under the caller's fileName instead of file.name. The analytics event
            // is logged whatever the outcome.
            uploadFile(chat, file, "application/pdf", fileName, workId) { success ->
                if (!success) {
                    sendFailed.post(Unit)
                }
                val analyticsParams = bundleOf("chat_type" to if (chat.isGroup) "group" else "direct")
                analyticsTracker.logEvent("pdf_message_sent", analyticsParams)
            }
        }
    }

    /**
     * Sends the video and lowers the progress indicator count once the work has finished.
     */
    @JvmOverloads
    fun sendVideo(chat: Chat, file: File, workId: Long = Date().time) {
        launch {
            // Any finished state, including a failure, lowers the progress count.
            sendWithFileName(chat, file, "video/mp4", workId) { success ->
                if (!success) {
                    sendFailed.post(Unit)
                }
                showProgressIndicator(false)
            }
        }
    }

    /** Uploads a failed upload's file again, under its work id (its place in the upload status). */
    fun retryUpload(chat: Chat, file: File, contentType: String, fileName: String, workId: Long) =
        uploadFile(chat, file, contentType, fileName, workId) { success -> if (!success) sendFailed.post(Unit) }

    /**
     * Sends a file using its own name as the file name.
     */
    private fun sendWithFileName(chat: Chat, file: File, contentType: String, workId: Long, callback: (success: Boolean) -> Unit) {
        // For example, a file at /cache/clip.mp4 is uploaded under the name "clip.mp4".
        uploadFile(chat, file, contentType, file.name, workId, callback)
    }

    /**
     * Requests an upload of the file
     */
    private fun uploadFile(chat: Chat, file: File, contentType: String, fileName: String, workId: Long, callback: (success: Boolean) -> Unit) {
        // postValue allows the request to be posted from a background coroutine. Each request
        // carries its own observer, bound to its own callback.
        uploadRequests.postValue(MediaUploadWorker.DataPacket(workId,
                chat,
                file,
                contentType,
                fileName,
                WorkCompletionObserver(callback)))
    }

    /**
     * Non-final states such as ENQUEUED or RUNNING are ignored. Of the finished states, only
     * SUCCEEDED reports true, while FAILED and CANCELLED report false.
     */
    class WorkCompletionObserver(val callback: (success: Boolean) -> Unit) : Observer<WorkInfo> {
        override fun onChanged(info: WorkInfo) {
            if (info.state.isFinished) {
                callback(info.state == WorkInfo.State.SUCCEEDED)
            }
        }
    }

    /**
     * true adds one to the count and false takes one away. The count is clamped so that surplus
     * false calls cannot drive it negative: a count of 0 lowered to -1 is put back to 0.
     */
    private fun showProgressIndicator(boolean: Boolean) {
        launch {
            runInBackground(null) {
                synchronized(this) {
                    if (boolean) {
                        progressCount++
                    } else {
                        progressCount--
                    }
                    if (progressCount < 0) {
                        progressCount = 0
                    }
                }
            }

            // The count is read after the locked update, and the indicator stays visible while it
            // is above zero.
            progressVisible.postValue(progressCount > 0)
        }
    }

    /**
     * Re-encodes the image file, scaling it down when it is too large
     */
    private suspend fun processImage(file: File, compressFormat: Bitmap.CompressFormat): Boolean {
        // The "uploadHDPhotos" setting is off when absent. HD uses quality 95 and a longest side
        // of 1920, and otherwise quality 90 and 720.
        val uploadHDPhotos = preferencesManager.settingsPreferences.preferences
                .getBoolean("uploadHDPhotos", false)
        val quality = if (uploadHDPhotos) 95 else 90
        val largestDimensionTarget = if (uploadHDPhotos) 1920 else 720

        // true means the file now holds the re-encoded image. Only an IOException is caught; it
        // deletes the file through the cache manager and gives false.
        return try {
            runInBackground(null) {
                compressImage(file, largestDimensionTarget, compressFormat, quality)
            }
            true
        } catch (e: IOException) {
            fileManager.deleteRecursively(file)
            false
        }
    }

    /**
     * The file is overwritten with the encoded bytes. A null result becomes an IOException so that
     * processImage's catch handles it.
     */
    private fun compressImage(file: File, maxImageSize: Int, compressFormat: Bitmap.CompressFormat, imageQuality: Int) {
        val imageBytes = encodeImage(file, maxImageSize, compressFormat, imageQuality)
                ?: throw IOException("Could not prepare image for sending.")
        file.outputStream().use { out ->
            out.write(imageBytes)
        }
    }

    /**
     * Scales the image down to the given size and encodes it with the given format and quality
     */
    private fun encodeImage(file: File, maxImageSize: Int, compressFormat: Bitmap.CompressFormat, imageQuality: Int): ByteArray? {
        // A missing file or a directory yields null, which compressImage turns into an
        // IOException.
        if (!file.exists() || !file.isFile) {
            return null
        }

        val filePath = file.absolutePath
        val bounds = BitmapFactory.Options()
        // A decode with inJustDecodeBounds set reads only the dimensions, without allocating
        // pixels.
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, bounds)
        // An undecodable file leaves the dimensions unset, so it is rejected here before the full
        // decode.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }

        // A resize is needed when either side exceeds the target. An 800x300 image against 720
        // needs one.
        var requiresResize = bounds.outWidth > maxImageSize || bounds.outHeight > maxImageSize

        val options = BitmapFactory.Options()
        if (requiresResize) {
            /**
             * Pick a power-of-two sample size for decoding.
             */
            var sampleSize = 1
            // The sample size doubles while both halved sides stay at or above the target, so the
            // decoded bitmap keeps about that size and the later scale only shrinks. For example,
            // 4000x3000 against 720 gives halves of 2000x1500: size 2 passes, and size 4 gives
            // 500, which stops the loop. That is a sample size of 4 and a decode of about
            // 1000x750.
            val halfHeight = bounds.outHeight / 2
            val halfWidth = bounds.outWidth / 2
            while ((halfHeight / sampleSize) >= maxImageSize
                    && (halfWidth / sampleSize) >= maxImageSize) {
                sampleSize *= 2
            }
            options.inSampleSize = sampleSize
        }
        options.inJustDecodeBounds = false

        // A failed full decode gives null, and nothing has been allocated to free yet.
        val decodeFile = BitmapFactory.decodeFile(filePath, options) ?: return null

        var compressedImage: Bitmap? = null
        try {
            val matrix = Matrix()
            // The orientation from applyExifOrientation and any scale share one matrix, so both
            // are applied in a single createBitmap pass.
            ExifOrientationUtils.applyExifOrientation(filePath, matrix)

            if (requiresResize) {
                // The scale uses the sampled size, not the bounds. For example, 720/1000 is 0.72,
                // which turns 1000x750 into 720x540.
                val scale = maxImageSize.toFloat() / Math.max(decodeFile.width, decodeFile.height)
                matrix.postScale(scale, scale)
            }
            if (!matrix.isIdentity) {
                // createBitmap can return the source itself, so the source is recycled only when a
                // new bitmap was made.
                val rotatedBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.width, decodeFile.height, matrix, true)
                if (rotatedBitmap != decodeFile) {
                    decodeFile.recycle()
                }
                compressedImage = rotatedBitmap
            } else {
                compressedImage = decodeFile
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                // For PNG the quality value has no effect, because PNG encoding is lossless.
                compressedImage.compress(compressFormat, imageQuality, byteArrayOutputStream)

                // The finally blocks still run after this return, closing the stream and recycling
                // the bitmaps.
                return byteArrayOutputStream.toByteArray()
            } finally {
                try {
                    byteArrayOutputStream.close()
                } catch (e: IOException) {
                }
            }

        } finally {
            // Both bitmaps are recycled on every exit path. The isRecycled checks skip decodeFile
            // when it is the same bitmap or was already recycled above.
            if (compressedImage != null && !compressedImage.isRecycled) {
                compressedImage.recycle()
            }

            if (!decodeFile.isRecycled) {
                decodeFile.recycle()
            }
        }
    }


}
