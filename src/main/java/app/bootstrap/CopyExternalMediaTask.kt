package app.bootstrap

import android.net.Uri
import app.bootstrap.MediaRequestHandler.MediaRequest
import app.task2.BackgroundTask
import app.task2.TaskProgress
import okio.buffer
import okio.BufferedSink
import okio.Source
import okio.sink
import okio.source
import java.io.IOException

/**
 * A task with no output that copies selected media from its external URI
 * into a device-local file.
 */
class CopyExternalMediaTask(
    private val owner: MediaRequestHandler,
    private val externalMediaUri: Uri,
    private val request: MediaRequest
) : BackgroundTask<Void> {
    override fun execute(taskProgress: TaskProgress<Void>) {
        val fileManager = owner.fileManager
        val localFile = request.internalMediaFile

        // Perform the copying of the selected image into the local file.
        val inner = fileManager.context.contentResolver.openInputStream(externalMediaUri)
        // A null stream becomes an IOException, so the copy callback reports a failure instead of
        // a silent success.
        if (inner != null) {
            var imageInput: Source? = null
            var outputSink: BufferedSink? = null
            try {
                imageInput = inner.source()
                outputSink = localFile.sink().buffer()
                outputSink.writeAll(imageInput)
                outputSink.flush()
            } finally {
                // All three are released in finally whether or not the copy threw; imageInput and
                // outputSink may still be null here.
                runCatching { inner.close() }
                runCatching { imageInput?.close() }
                runCatching { outputSink?.close() }
            }
        } else {
            throw IOException("Could not open URI.")
        }
    }
}
