/*
 * Copies the message body to the clipboard as plain text with an empty clip label, shows a
 * confirmation toast on older Android versions, and closes the popup.
 */
package app.chat2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.joindatabase.model.Message

class ChatMessageCopyClickListener(
    private val context: ChatActivity,
    private val message: Message,
    private val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", message.getBody()))
        // The toast is shown only up to Android 12L, because from Android 13 the system shows its
        // own copy confirmation, which the toast would duplicate.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(context, R.string.join_feedback_copied, 0).show()
        }
        popupWindow.dismiss()
    }
}
