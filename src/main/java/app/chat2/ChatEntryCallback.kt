/*
 * Stores each Chat payload on the chat screen as its current chat; any other payload type fails
 * the cast.
 */
package app.chat2

import app.messages.LiveEvent
import chat.domain.Chat as Chat2
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatEntryCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        activity.chat = value as Chat2
    }
}
