/*
 * Shows or hides the chat screen's circular progress bar to match each emitted Boolean; a null
 * value fails the cast.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.extensions.setVisible

class ProgressBarVisibilityObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.binding.circularProgressBar.setVisible(value as Boolean)
    }
}
