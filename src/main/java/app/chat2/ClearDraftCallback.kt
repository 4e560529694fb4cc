/*
 * Empties the status message held by the controls view model whenever the event fires; the payload
 * is not used.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity

class ClearDraftCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        value as Unit?
        activity.controlsViewModel.setStatusMessage("")
    }
}
