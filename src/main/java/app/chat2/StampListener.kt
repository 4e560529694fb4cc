/*
 * Sends a tapped stamp as a message to the activity's current chat; value must be a non-null Stamp
 * or the cast throws.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.domain.model.stamp.Stamp

internal class StampListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        activity.apply {
            messageSenderViewModel.sendStampMessage(
                chat,
                value as Stamp
            )
        }
    }
}
