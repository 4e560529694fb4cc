/*
 * Forwards the popup's message to the activity as an incoming-message event on click, then
 * dismisses the popup so it does not stay open.
 */
package app.chat2

import android.view.View
import android.widget.PopupWindow
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.MessageEvent
import jp.co.prirevia.joindatabase.model.Message

class ChatMessageActionClickListener(
    private val activity: ChatActivity,
    private val message: Message,
    private val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.handleMessageAction(MessageEvent.IncomingMessageEvent(message))
        popupWindow.dismiss()
    }
}
