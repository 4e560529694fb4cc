/*
 * Asks the chat screen to recreate its options menu on each emission; the nullable Boolean is
 * ignored.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatMenuUpdateObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as Boolean?
        activity.invalidateOptionsMenu()
    }
}
