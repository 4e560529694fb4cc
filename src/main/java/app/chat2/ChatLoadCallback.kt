/*
 * Marks the open chat as read whenever the event fires; the payload itself is not used.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatLoadCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        value as Unit?
        activity.chatViewModel.markChatAsRead()
    }
}
