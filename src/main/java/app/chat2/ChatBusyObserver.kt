/*
 * Shows or hides the chat screen's progress indicator for each emitted Boolean; a null value fails
 * the cast.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatBusyObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ChatActivity.setProgressVisible(activity, value as Boolean)
    }
}
