package app.bootstrap

import android.content.Context
import android.net.Uri
import app.cache.CacheFileManager
import app.talneno.TrackerTask
import app.error.ErrorInfo
import app.errorprocessing.ErrorProcessor
import logging.Logger
import app.task2.BackgroundTask
import app.task2.BackgroundTaskRunner
import jp.co.prirevia.join.presentation.model.MediaSource
import java.io.File
import javax.inject.Inject

/**
 * Handles requesting images from the device's storage or camera, with optional cropping.
 * Results are delivered through the registered listener.
 */
class MediaRequestHandler @Inject constructor(
    val context: Context,
    val fileManager: CacheFileManager,
    val backgroundService: BackgroundTaskRunner,
    val errorProcessor: ErrorProcessor,
    val logger: Logger
) {

    /**
     * A listener that is notified of all relevant occurrences of file loading.
     */
    interface MediaListener {
        /**
         * Called whenever the system can start an image picker activity.
         * @param identifier the identifier of the request
         */
        fun onImageSelectionRequested(identifier: String)

        /**
         * Called whenever the system can start a photo capture activity.
         * @param identifier the identifier of the request
         * @param internalImageUri the URI where the image is supposed to be stored
         */
        fun onPhotoCaptureRequested(identifier: String, internalImageUri: Uri)

        /**
         * Called whenever the system can start the image cropper activity.
         * @param identifier the identifier of this pending request
         * @param sourceImageUri the URI of the image that should be cropped
         * @param targetImageUri the URI of the file that should be saved
         * @param cropPreset the preset to be used for cropping
         */
        fun onCropRequested(
            identifier: String,
            sourceImageUri: Uri,
            targetImageUri: Uri,
            cropPreset: Int
        )

        /**
         * Called whenever an exception occurs during image loading.
         * @param identifier the identifier, if any
         * @param error the captured error
         */
        fun onError(identifier: String?, error: ErrorInfo)

        /**
         * Called when an image is fully loaded and ready for consumption.
         * @param identifier the identifier of the request
         * @param image the loaded image file
         */
        fun onMediaReady(identifier: String, image: File)
    }

    /**
     * A pending media request.
     */
    class MediaRequest(
        val identifier: String,
        val source: MediaSource,
        val cropPreset: Int?,
        val internalMediaFile: File,
        val internalMediaUri: Uri
    ) {
        /**
         * Set only in startCrop once the crop file exists; CleanupTask deletes it together with
         * the internal file.
         */
        var croppedFile: File? = null

        /**
         * A null preset means no crop; startCrop relies on this when it unwraps the preset.
         */
        fun needsCrop() = cropPreset != null
    }

    /**
     * Result of CreateCropFileTask: the crop target file and its file URI.
     */
    class MediaOutput(val outputFile: File, val outputUri: Uri)

    /**
     * The identifiers of pending background tasks related to this image loader.
     */
    val taskIdentifiers = ArrayList<String>()

    /**
     * The map of particular image loading operations pending completion.
     * They are identified by their unique identifiers.
     */
    val pendingRequests = LinkedHashMap<String, MediaRequest>()

    /**
     * A nullable listener of this loader.
     */
    var listener: MediaListener? = null

    /**
     * Removes the request before notifying, so the listener never sees it pending. The output file
     * is handed over, not deleted. A cropped request also starts a TrackerTask whose result is not
     * awaited.
     */
    fun deliverResult(request: MediaRequest, outputFile: File) {
        if (request.needsCrop()) {
            backgroundService.startTaskWithoutCallback(TrackerTask(request, 1))
        }
        pendingRequests.remove(request.identifier)
        logger.info("join_media", "[${request.identifier}] Media is ready!")
        listener?.onMediaReady(request.identifier, outputFile)
    }

    /**
     * Used on every failure after a request is registered: drops it from the map and deletes its
     * files in the background.
     */
    fun discardRequest(request: MediaRequest) {
        pendingRequests.remove(request.identifier)
        backgroundService.startTaskWithoutCallback(CleanupTask(request))
    }

    /**
     * The crop target is allocated in the background, and the listener is called from the result
     * callback.
     */
    fun startCrop(request: MediaRequest, sourceUri: Uri) {
        logger.info("join_media", "[${request.identifier}] Preparing for media crop.")
        val identifier = backgroundService.startTaskWithResult(CreateCropFileTask(this), object : BackgroundTask.DefaultResultListener<MediaOutput>() {
            override fun onResult(identifier: String, result: MediaOutput?) {
                // A null result leaves the request pending, with no crop requested.
                val output = result as MediaOutput?
                if (output != null) {
                    logger.info("join_media", "[${request.identifier}] Requesting media crop.")
                    request.croppedFile = output.outputFile
                    val targetUri = output.outputUri
                    // Without a listener the crop file is still recorded, so a later cleanup
                    // deletes it.
                    if (listener != null) {
                        listener!!.onCropRequested(
                            request.identifier,
                            sourceUri,
                            targetUri,
                            request.cropPreset!!
                        )
                    }
                }
            }

            override fun onFinished(identifier: String) {
                taskIdentifiers.remove(identifier)
            }

            // Reported without an identifier, then the request and its files are discarded.
            override fun onFailed(identifier: String, throwable: Throwable) {
                logger.error("join_media", "[${request.identifier}] Media crop preparation failed.")
                listener?.onError(null, errorProcessor.createError(throwable))
                discardRequest(request)
            }
        })
        // onFinished removes this identifier again.
        taskIdentifiers.add(identifier)
    }
}
