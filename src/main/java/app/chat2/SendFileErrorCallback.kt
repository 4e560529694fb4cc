/*
 * Shows a long snackbar saying the file could not be sent, anchored to the chat screen's message
 * list view, whenever the event fires; the payload is not used.
 */
package app.chat2

import app.messages.LiveEvent
import com.google.android.material.snackbar.Snackbar
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity

class SendFileErrorCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        value as Unit?
        Snackbar.make(
            activity.findViewById<android.view.View>(R.id.message_list),
            R.string.join_error_cant_send_file,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
