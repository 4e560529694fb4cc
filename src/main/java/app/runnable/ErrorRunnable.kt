package app.runnable

import app.service.VideoTranscodeTask

/**
 * Runs on the main thread: a video transcode failed, and the task reports the error (mode 2)
 * unless it was stopped meanwhile.
 */
class ErrorRunnable(val owner: VideoTranscodeTask, val error: Throwable, val mode: Int) : Runnable {

    override fun run() {
        owner.reportError(error)
    }
}
