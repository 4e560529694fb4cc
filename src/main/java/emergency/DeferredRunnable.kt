package emergency

import app.error.ErrorProcessor
import jp.co.prirevia.join.domain.model.ProgressUpdate
import java.util.concurrent.CountDownLatch
import tvi.webrtc.VideoFileRenderer

class DeferredRunnable(
    val subject: Any,
    val param: Any,
    val type: Int
) : Runnable {
    override fun run() {
        // Type 0 expects an EmergencyLocationTask and an ErrorProcessor; any other type expects a
        // VideoFileRenderer, whose own release() waits on its CountDownLatch.
        when (type) {
            0 -> {
                // Fires when the location lookup did not finish in time
                val task = subject as EmergencyLocationTask
                // Updates stop before the error is emitted, so no later location reaches the task.
                task.stopLocationUpdates()
                task.emit(ProgressUpdate((param as ErrorProcessor).toErrorInfo(-14, null)))
            }
            else -> (subject as VideoFileRenderer).release()
        }
    }
}
