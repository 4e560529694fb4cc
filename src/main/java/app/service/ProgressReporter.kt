/*
 * Runnable that turns a transcode fraction into a rounded percent (0.456 becomes 46) and
 * republishes the owner's value, only while running.
 */
package app.service

import jp.co.prirevia.join.domain.model.ProgressUpdate
import kotlin.math.roundToInt

internal class ProgressReporter(val owner: VideoTranscodeTask, val progress: Double) : Runnable {

    override fun run() {
        val percent = (progress * 100).roundToInt()
        val value = owner.value
        if (owner.running && value != null) {
            value.progress = percent
            owner.setValue(value)
        }
    }
}
