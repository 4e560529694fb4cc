/*
 * Relays the event to the controls view model as a read receipt reset event, ignoring the payload.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity

class ReadReceiptResetCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        value as Unit?
        activity.controlsViewModel.readReceiptResetEvents.post(Unit)
    }
}
