package app.bootstrap

import android.net.Uri
import app.task2.BackgroundTask
import app.task2.TaskProgress

/**
 * A task with no output that checks that the external media URI can be opened, closing the stream again.
 */
class CloseExternalStreamTask(
    private val owner: MediaRequestHandler,
    private val externalMediaUri: Uri
) : BackgroundTask<Void> {
    /**
     * If opening throws, the task fails; a null stream still counts as success, and the copy task
     * reports it.
     */
    override fun execute(taskProgress: TaskProgress<Void>) {
        val outerInputStream = owner.context.contentResolver.openInputStream(externalMediaUri)
        outerInputStream?.close()
    }
}
