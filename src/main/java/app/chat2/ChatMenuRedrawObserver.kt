/*
 * Redraws the chat screen's options menu on each emission, whatever the nullable Boolean payload
 * holds.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatMenuRedrawObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as Boolean?
        activity.invalidateOptionsMenu()
    }
}
