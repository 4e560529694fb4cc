/*
 * Clears the stamp loading flag on the controls view model whenever the event fires, ignoring the
 * payload.
 */
package app.chat2

import app.messages.LiveEvent
import app.ui.util.flag
import jp.co.prirevia.join.activities.chat.ChatActivity

class ControlsHideCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        value as Unit?
        activity.controlsViewModel.isStampLoading.flag = false
    }
}
