/*
 * Sends the clicked text as a text message to the activity's current chat.
 */
package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity

class MessageSendListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<String?> {
    override fun onChanged(text: String?) {
        activity.messageSenderViewModel.sendTextMessage(activity.chat, text!!)
    }
}
