/*
 * Closes the activity whenever the observed data emits, ignoring the emitted value, which may be
 * null.
 */
package chat2

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity

class FinishObserver(private val activity: MultiTargetMessageActivity) : Observer<Unit?> {

    override fun onChanged(value: Unit?) {
        activity.finish()
    }

}
