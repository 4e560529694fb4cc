/*
 * Invalidates the chat options menu each time a value arrives; the nullable Boolean payload goes
 * unused.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatMenuRefreshObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as Boolean?
        activity.invalidateOptionsMenu()
    }
}
