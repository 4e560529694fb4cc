/*
 * Each emission asks the activity to show a high-priority UiMessage with the microphone-to-camera
 * permission text and OK and Cancel labels.
 */
package app.call.ongoing

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import androidx.lifecycle.Observer

class MicPermissionObserver(private val activity: CallActivity) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        val priority = UiMessage.Priority.HIGH
        // The arguments are positional, so their order must match the UiMessage constructor
        // exactly.
        activity.showUiMessage(
            UiMessage(
                10,
                R.string.join_microphone_to_camera_permission_request,
                priority,
                null,
                R.string.ok,
                R.string.cancel,
                true,
                null,
                null
            )
        )
    }
}
