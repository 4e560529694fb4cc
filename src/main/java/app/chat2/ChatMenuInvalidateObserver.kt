/*
 * Rebuilds the chat screen's options menu on every emission; the nullable Boolean payload is not
 * read.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatMenuInvalidateObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as Boolean?
        activity.invalidateOptionsMenu()
    }
}
