package app.bootstrap

import app.bootstrap.MediaRequestHandler.MediaRequest
import app.task2.BackgroundTask
import app.task2.TaskProgress

/**
 * A task with no output that deletes media files associated with the request.
 */
class CleanupTask(private val request: MediaRequest) : BackgroundTask<Void> {
    /**
     * croppedFile is null unless a crop file was allocated, so only then is it deleted.
     */
    override fun execute(taskProgress: TaskProgress<Void>) {
        request.internalMediaFile.delete()
        request.croppedFile?.delete()
    }
}
