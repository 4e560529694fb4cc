/*
 * Tracks one outstanding media request at a time through pendingIdentifier and relays results from
 * the shared MediaRequestHandler to the UI by posting to the streams on eventHandler. requestMedia
 * starts a background task that creates the request. The handler's listener callbacks then set
 * pendingIdentifier and post either a cancel signal or a capture URI. When the UI returns,
 * processSelectedImage, processPhotoCapture or processCroppedMedia looks the request up by that
 * identifier and then starts a crop, delivers the file or discards the request. onRelease
 * registers this object as the handler's listener. onCleared unregisters it, discards every
 * pending request and cancels every recorded task.
 */
package app.media2

import android.net.Uri
import app.bootstrap.AccessibleImageCallback
import app.bootstrap.CloseExternalStreamTask
import app.bootstrap.CreateInternalMediaTask
import app.bootstrap.MediaRequestHandler
import app.bootstrap.MediaRequestHandler.MediaListener
import app.bootstrap.SelectionRequestCallback
import app.error.ErrorInfo
import app.messages.ChatSelectionListener
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.showErrorIfNeeded
import app.messages.showMessage
import app.messages.showMessageWithPriority
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import jp.co.prirevia.join.presentation.model.MediaSource
import jp.co.prirevia.join.presentation.model.MediaSource.SELECT_IMAGE
import jp.co.prirevia.join.presentation.model.MediaSource.TAKE_PHOTO
import jp.co.prirevia.join.presentation.model.UiMessage
import java.io.File

class MediaSelectionViewModel(
    val eventHandler: MediaSelectionEventHandler,
    val mediaSelector: MediaRequestHandler,
    val messageBuilder: UiMessageFactory
) : ScopedViewModel(),
    MessageHost,
    MediaListener {

    /**
     * Backing store returned through the messageQueue property that MessageHost requires.
     */
    val uiMessageState = ChatSelectionListener()

    // Identifier of the media request this view model is currently waiting on.
    var pendingIdentifier: String? = null

    /**
     * Only SELECT_IMAGE and TAKE_PHOTO start a request, and a null cropSize means the result is
     * not cropped. For example, a null source posts [SELECT_IMAGE, TAKE_PHOTO] to mediaSources so
     * the UI can offer both choices.
     */
    fun requestMedia(source: MediaSource?, cropSize: Int?) {
        // Any earlier request is discarded and its identifier cleared first, so at most one
        // request is pending.
        cancelPendingRequest()
        if (source != null && (source == SELECT_IMAGE || source == TAKE_PHOTO)) {
            val cropSizeText = if (cropSize != null) "cropped to ${cropSize}px" else "not cropped"
            mediaSelector.logger.debug("join_media", "Creating media selection request for source '$source' ($cropSizeText).")
            val taskId = mediaSelector.backgroundService.startTaskWithResult(
                CreateInternalMediaTask(mediaSelector, source, cropSize),
                SelectionRequestCallback(mediaSelector)
            )
            // Recorded so that onCleared can cancel the task if the view model is cleared before
            // the task finishes.
            mediaSelector.taskIdentifiers.add(taskId)
        } else {
            eventHandler.mediaSources.post(listOf(SELECT_IMAGE, TAKE_PHOTO))
        }
    }

    /**
     * Does nothing when no request is pending. A request that is missing or not for SELECT_IMAGE
     * only logs a warning and leaves pendingIdentifier unchanged.
     */
    fun processSelectedImage(imageUri: Uri) {
        pendingIdentifier?.let {
            mediaSelector.logger.debug("join_media", "[$it] Processing selected image.")
            val request = mediaSelector.pendingRequests[it]
            if (request == null || request.source != SELECT_IMAGE) {
                mediaSelector.logger.warning(
                    "join_media",
                    "[$it] Cannot process selected image - request not found or is not for selecting an image."
                )
            } else {
                mediaSelector.logger.debug("join_media", "[${request.identifier}] Ensuring selected image is accessible.")
                val taskId = mediaSelector.backgroundService.startTaskWithCallback(
                    CloseExternalStreamTask(mediaSelector, imageUri),
                    AccessibleImageCallback(mediaSelector, request, imageUri)
                )
                mediaSelector.taskIdentifiers.add(taskId)
            }
        }
    }

    /**
     * The checks run in order: request type, then file existence, then whether cropping is needed.
     * A missing capture file is therefore discarded before any crop is started on it.
     */
    fun processPhotoCapture() {
        pendingIdentifier?.let {
            mediaSelector.logger.debug("join_media", "[$it] Processing photo capture.")
            val request = mediaSelector.pendingRequests[it]
            if (request == null || request.source != TAKE_PHOTO) {
                mediaSelector.logger.warning(
                    "join_media",
                    "[$it] Cannot process photo capture - request not found oris not for a photo capture."
                )
            } else if (!request.internalMediaFile.exists()) {
                mediaSelector.logger.debug("join_media", "[$it] Cannot process photo capture - file no longer exists.")
                mediaSelector.discardRequest(request)
            } else if (request.needsCrop()) {
                mediaSelector.logger.debug("join_media", "[$it] Photo capture must be cropped.")
                // The crop reads from the request's internal media URI, and its outcome later
                // returns through onCropRequested.
                mediaSelector.startCrop(request, request.internalMediaUri)
            } else {
                mediaSelector.logger.debug("join_media", "[$it] Photo capture does not require cropping.")
                mediaSelector.deliverResult(request, request.internalMediaFile)
            }
        }
    }

    /**
     * Accepts a request of either source as long as it needs cropping. A null or missing
     * croppedFile discards the request instead of delivering it.
     */
    fun processCroppedMedia() {
        pendingIdentifier?.let {
            mediaSelector.logger.debug("join_media", "[$it] Processing cropped media.")
            val request = mediaSelector.pendingRequests[it]
            if (request == null || !request.needsCrop()) {
                mediaSelector.logger.warning(
                    "join_media",
                    "[$it] Cannot process cropped media - request not found or cropping is not required."
                )
            } else {
                val croppedFile = request.croppedFile
                if (croppedFile == null || !croppedFile.exists()) {
                    mediaSelector.logger.debug(
                        "join_media",
                        "[$it] Cannot process cropped media - file no longer exists."
                    )
                    mediaSelector.discardRequest(request)
                } else {
                    mediaSelector.deliverResult(request, croppedFile)
                }
            }
        }
    }

    override fun onCropRequested(
        identifier: String,
        sourceUri: Uri,
        outputUri: Uri,
        outputQuality: Int
    ) {
        // Callbacks for any identifier other than the pending one are ignored, so stale results
        // from replaced requests never reach the UI.
        if (identifier == pendingIdentifier) {
            eventHandler.cropResults.post(MediaSelectionEventHandler.CropResult(sourceUri, outputUri, outputQuality))
        }
    }

    override fun onError(identifier: String?, error: ErrorInfo) {
        // Errors with no identifier are always shown, while errors for other requests are ignored.
        // Clearing the identifier makes later callbacks for this request no-ops.
        if (identifier == null || identifier == pendingIdentifier) {
            showErrorIfNeeded(error)
            pendingIdentifier = null
        }
    }

    override fun onMediaReady(identifier: String, file: File) {
        // After delivery the identifier is cleared, so a second onMediaReady for the same request
        // posts nothing.
        if (identifier == pendingIdentifier) {
            eventHandler.files.post(file)
            pendingIdentifier = null
        }
    }

    /**
     * The previous request is cancelled before the new identifier is adopted, and a Unit is then
     * posted to the cancels stream.
     */
    override fun onImageSelectionRequested(identifier: String) {
        cancelPendingRequest()
        pendingIdentifier = identifier
        eventHandler.cancels.post(Unit)
    }

    /**
     * The output URI is posted to the UI so it can store the capture there for processPhotoCapture
     * to find later.
     */
    override fun onPhotoCaptureRequested(identifier: String, outputUri: Uri) {
        cancelPendingRequest()
        pendingIdentifier = identifier
        eventHandler.uris.post(outputUri)
    }

    override val messageQueue: ChatSelectionListener get() {
        return uiMessageState
    }

    override val messageFactory: UiMessageFactory get() {
        return messageBuilder
    }

    /**
     * Attaches this view model to the handler; onCleared detaches it again.
     */
    override fun onRelease() {
        mediaSelector.listener = this
    }

    /**
     * The listener is cleared first, so callbacks the handler makes through it during the discards
     * below no longer reach this view model.
     */
    override fun onCleared() {
        mediaSelector.listener = null
        val pendingRequests = mediaSelector.pendingRequests
        val taskIdentifiers = mediaSelector.taskIdentifiers
        mediaSelector.logger.debug(
            "join_media",
            "Shutting down - ${pendingRequests.size} requests and ${taskIdentifiers.size} background tasks to cancel."
        )
        for (pendingRequest in pendingRequests.values) {
            mediaSelector.discardRequest(pendingRequest)
        }
        for (taskIdentifier in taskIdentifiers) {
            mediaSelector.backgroundService.cancelTask(taskIdentifier)
        }
    }

    override fun showMessage(message: Int, title: Int, priority: UiMessage.Priority) {
        showMessageWithPriority(message, title, priority)
    }

    override fun showMessageWithOptions(
        message: Int,
        title: Int,
        messageIcon: Int?,
        positiveButton: Int,
        negativeButton: Int?,
        isDismissable: Boolean
    ) {
        showMessage(message, title, messageIcon, positiveButton, negativeButton, isDismissable)
    }

    /**
     * Does nothing when no request is pending. The identifier is cleared even when the handler no
     * longer knows the request.
     */
    fun cancelPendingRequest() {
        pendingIdentifier?.let {
            mediaSelector.logger.debug("join_media", "[$it] Cancelling request.")
            val request = mediaSelector.pendingRequests[it]
            if (request == null) {
                mediaSelector.logger.debug("join_media", "[$it] Could not cancel request - request not found.")
            } else {
                mediaSelector.discardRequest(request)
            }
            pendingIdentifier = null
        }
    }
}
