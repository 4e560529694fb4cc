package app.bootstrap

import android.net.Uri
import app.bootstrap.MediaRequestHandler.MediaRequest
import app.task2.BackgroundTask
import app.task2.TaskProgress
import c3.b_2
import qw.b0_2
import qw.g_2
import qw.h0_2
import qw.v_2
import java.io.IOException

/**
 * A task with no output that copies selected media from its external URI
 * into a device-local file.
 */
class CopyExternalMediaTask(
    private val owner: MediaRequestHandler,
    private val externalMediaUri: Uri,
    private val request: MediaRequest
) : BackgroundTask {
    override fun execute(taskProgress: TaskProgress) {
        val fileManager = owner.fileManager
        val localFile = request.internalMediaFile

        // Perform the copying of the selected image into the local file.
        val inner = fileManager.context.contentResolver.openInputStream(externalMediaUri)
        // A null stream becomes an IOException, so the copy callback reports a failure instead of
        // a silent success.
        if (inner != null) {
            var imageInput: h0_2? = null
            var outputSink: g_2? = null
            try {
                imageInput = v_2.h(inner)
                outputSink = v_2.a(v_2.d(localFile))
                (outputSink as b0_2).g1(imageInput)
            } finally {
                // All three are released in finally whether or not the copy threw; imageInput and
                // outputSink may still be null here.
                b_2.b(inner)
                b_2.e(imageInput)
                b_2.d(outputSink)
            }
        } else {
            throw IOException("Could not open URI.")
        }
    }
}
