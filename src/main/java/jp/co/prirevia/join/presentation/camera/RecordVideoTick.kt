/*
 * Each call launches a lifecycle-bound coroutine that adds one to the shared counter and shows it
 * formatted in videoDuration. It stops the recording once the count reaches 300.
 */
package jp.co.prirevia.join.presentation.camera

import androidx.lifecycle.lifecycleScope
import app.ui.util.formatDuration
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class RecordVideoTick(
    private val activity: CameraActivity,
    private val duration: Ref.IntRef
) : Function0<Unit> {

    override fun invoke() {
        activity.lifecycleScope.launch {
            duration.element++
            activity.binding.videoDuration.text = formatDuration(duration.element)
            if (duration.element == 300) {
                activity.stopRecording()
            }
        }
    }
}
