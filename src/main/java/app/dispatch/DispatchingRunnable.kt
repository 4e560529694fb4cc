/*
 * Runs one action chosen by kind: 0 calls y on a media source, 1 counts down a latch, and any
 * other value cancels a recording view and notifies its listener.
 */
package app.dispatch

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import java.util.concurrent.CountDownLatch
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView

class DispatchingRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The target is cast to the type its kind expects, so a mismatched pair throws
            // ClassCastException when run.
            0 -> (target as SsMediaSource).y()
            1 -> (target as CountDownLatch).countDown()
            else -> {
                val view = target as AudioRecordingView
                view.cancelRecording(true)
                view.listener?.onRecordingCancelled()
            }
        }
    }
}
