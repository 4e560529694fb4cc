/*
 * Handles the end of copying an external image into the request's internal file. If the request
 * has a crop preset, success hands the internal URI to owner.startCrop. Otherwise success delivers
 * the internal file to the listener through deliverResult. Failure logs the exception, reports an
 * error with a null identifier and discards the request. onFinished drops the task identifier from
 * taskIdentifiers.
 */
package app.bootstrap

import app.task2.NoOpTaskCallback

/**
 * Callback of copying the selected image; starts the crop or delivers the result.
 */
class CopyResultCallback(
    private val owner: MediaRequestHandler,
    private val request: MediaRequestHandler.MediaRequest
) : NoOpTaskCallback() {

    override fun onSuccess(identifier: String) {
        owner.logger.info(
            "join_media",
            "[${request.identifier}] Selected image successfully copied."
        )

        if (request.needsCrop()) {
            owner.logger.info("join_media", "[${request.identifier}] Selected image must be cropped.")
            owner.startCrop(request, request.internalMediaUri)
        } else {
            owner.logger.info(
                "join_media", "[${request.identifier}] Selected image does not require cropping."
            )
            owner.deliverResult(request, request.internalMediaFile)
        }
    }

    override fun onFinished(identifier: String) {
        owner.taskIdentifiers.remove(identifier)
    }

    override fun onFailed(identifier: String, throwable: Throwable) {
        owner.logger.exception("join_media", "[${request.identifier}] Copying selected image failed.", throwable)
        owner.listener?.onError(null, owner.errorProcessor.createError(throwable))
        owner.discardRequest(request)
    }
}
