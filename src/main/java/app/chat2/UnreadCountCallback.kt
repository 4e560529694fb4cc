package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity

class UnreadCountCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        // A null count is passed unchanged to setUnreadCount.
        activity.binding.mediaStatus.setUnreadCount(value as Int?)
    }
}
