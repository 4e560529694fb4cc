/*
 * Sends the tapped reply into the activity's current chat, passing its message and text, then
 * clears the flag that shows the reply preview.
 */
package app.chat2

import app.messages.LiveEvent
import app.ui.util.flag
import jp.co.prirevia.join.activities.chat.ChatActivity
import reply.ReplyData

class ReplyListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        val replyData = value as ReplyData
        activity.messageSenderViewModel.sendReply(activity.chat, replyData.message, replyData.text)
        activity.controlsViewModel.isReplyPreviewShown.flag = false
    }
}
