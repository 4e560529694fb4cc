/*
 * On each event, type-checks the payload and requires the held activity to be non-null; nothing
 * else changes.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import java.util.Objects

class RequireActivityCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        value as Unit?
        Objects.requireNonNull(activity)
    }
}
