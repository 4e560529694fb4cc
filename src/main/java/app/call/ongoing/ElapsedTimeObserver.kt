/*
 * Copies each elapsed-time string into both the statusText field and the statusTextRes value of
 * the call controls, keeping the two in step.
 */
package app.call.ongoing

import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class ElapsedTimeObserver(private val activity: CallActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.viewModel.callControls.statusText.set(value)
        activity.viewModel.callControls.statusTextRes.value = value
    }
}
