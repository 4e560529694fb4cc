/*
 * Receives the MediaRequest built by a background creation task and stores it in the owner's
 * pendingRequests under its identifier. It then tells the listener which activity to start: an
 * image picker for SELECT_IMAGE, or a photo capture that writes to the request's internal URI for
 * TAKE_PHOTO. A null result does nothing. On failure no request exists yet, so the error is only
 * logged and reported with a null identifier, and nothing is discarded.
 */
package app.bootstrap

import app.task2.BackgroundTask
import jp.co.prirevia.join.presentation.model.MediaSource

/**
 * Callback that registers a newly created media request and asks the listener for the matching source.
 */
class SelectionRequestCallback(private val owner: MediaRequestHandler) :
    BackgroundTask.DefaultResultListener<MediaRequestHandler.MediaRequest>() {

    override fun onResult(identifier: String, result: MediaRequestHandler.MediaRequest?) {
        val request = result as MediaRequestHandler.MediaRequest?
        if (request != null) {
            // The request is registered even when no listener is set or the source needs no
            // activity.
            owner.pendingRequests[request.identifier] = request
            when (request.source) {
                MediaSource.SELECT_IMAGE -> {
                    owner.logger.info(
                        "join_media",
                        "[${request.identifier}] Requesting image selection."
                    )
                    owner.listener?.onImageSelectionRequested(request.identifier)
                }
                MediaSource.TAKE_PHOTO -> {
                    owner.logger.info(
                        "join_media",
                        "[${request.identifier}] Requesting photo capture."
                    )
                    owner.listener?.onPhotoCaptureRequested(
                        request.identifier,
                        request.internalMediaUri
                    )
                }
                // Other sources need no request.
                else -> {}
            }
        }
    }

    /**
     * This removes the creation task's identifier from the owner's taskIdentifiers list.
     */
    override fun onFinished(identifier: String) {
        owner.taskIdentifiers.remove(identifier)
    }

    override fun onFailed(identifier: String, throwable: Throwable) {
        owner.logger.exception("join_media", "Media selection request creation failed.", throwable)
        owner.listener?.onError(null, owner.errorProcessor.createError(throwable))
    }
}
