package app.room.livedata

import app.service.VideoTranscodeTask
import jp.co.prirevia.join.domain.model.ProgressUpdate

/**
 * Runs on the main thread after a background step ended. Mode 1: a video transcode finished; its
 * output is kept and handed on as the task's successful result (its path), unless the task was
 * stopped meanwhile.
 */
class RefreshRunnable(val owner: Any, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            1 -> (owner as VideoTranscodeTask).run {
                if (running) {
                    // Kept, so that stop() after the success leaves the transcoded file in place.
                    keepOutput = true
                    setValue(ProgressUpdate<String>(outputPath))
                }
            }
        }
    }
}
