package app.bootstrap

import androidx.core.content.FileProvider
import app.bootstrap.MediaRequestHandler.MediaRequest
import app.task2.BackgroundTask
import app.task2.TaskProgress
import jp.co.prirevia.join.presentation.model.MediaSource
import java.util.UUID

/**
 * A task with an output that allocates some internal media file and its URI for the request.
 */
class CreateInternalMediaTask(
    private val owner: MediaRequestHandler,
    private val source: MediaSource,
    private val cropPreset: Int?
) : BackgroundTask<MediaRequest> {
    override fun execute(taskProgress: TaskProgress<MediaRequest>) {
        // Create a device-local file for saving the image after selection (or capture).
        val internalMediaFile = owner.fileManager.createCacheFile()

        // Content URI of the file; a photo capture writes the image into it.
        val internalMediaUri = FileProvider.getUriForFile(
            owner.fileManager.context,
            "jp.co.prirevia.join.provider.fileprovider",
            internalMediaFile)

        // A random UUID keys the request in pendingRequests and tags every log line and listener
        // call for it.
        val identifier = UUID.randomUUID().toString()
        // This only allocates; the file is filled later by the copy or the capture.
        taskProgress.result = MediaRequest(
            identifier,
            source,
            cropPreset,
            internalMediaFile,
            internalMediaUri
        )
    }
}
