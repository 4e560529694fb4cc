/*
 * Forwards each non-null Boolean to the controls view model's boolean data; a null emission is
 * dropped.
 */
package app.chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.ChatActivity

class ControlsEnabledObserver(
    val activity: ChatActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as Boolean?)?.let {
            activity.controlsViewModel.booleanLiveData.post(it)
        }
    }
}
