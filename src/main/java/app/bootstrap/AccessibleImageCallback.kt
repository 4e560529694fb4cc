/*
 * Reacts to the outcome of a background accessibility check on an externally selected image. On
 * success it starts a CopyExternalMediaTask paired with a CopyResultCallback, which carries the
 * request on toward crop or delivery. On failure it reports the error and discards the request,
 * which removes it from pendingRequests and schedules deletion of its files.
 */
package app.bootstrap

import android.net.Uri
import app.task2.NoOpTaskCallback

/**
 * Callback of the accessibility check of the selected image; copies it on success.
 */
class AccessibleImageCallback(
    private val owner: MediaRequestHandler,
    private val request: MediaRequestHandler.MediaRequest,
    private val externalMediaUri: Uri
) : NoOpTaskCallback() {

    override fun onSuccess(identifier: String) {
        owner.logger.info(
            "join_media",
            "[${request.identifier}] Selected image is accessible."
        )

        val mediaUri = externalMediaUri
        owner.logger.info(
            "join_media", "[${request.identifier}] Copying selected image from external URI."
        )
        val backgroundTaskIdentifier = owner.backgroundService.startTaskWithCallback(
            CopyExternalMediaTask(owner, mediaUri, request),
            CopyResultCallback(owner, request)
        )
        // The copy task's identifier is tracked here, and CopyResultCallback.onFinished removes it
        // again.
        owner.taskIdentifiers.add(backgroundTaskIdentifier)
    }

    override fun onFinished(identifier: String) {
        owner.taskIdentifiers.remove(identifier)
    }

    override fun onFailed(identifier: String, throwable: Throwable) {
        owner.logger.error(
            "join_media", "[${request.identifier}] Selected image is not accessible, and " +
                    "external storage permissions are granted or will not help - aborting."
        )
        // Unlike the copy and crop failures, this passes the check task's identifier to onError
        // rather than null.
        owner.listener?.onError(identifier, owner.errorProcessor.createError(throwable))
        owner.discardRequest(request)
    }
}
