/*
 * Observes a Unit event and, each time it fires, shows the join_error_forward_max string from the
 * fragment's resources as a toast.
 */
package app.inject.chat

import androidx.lifecycle.Observer
import app.ui.util.showToast
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.forward.ForwardFragment

class MaxForwardObserver(private val fragment: ForwardFragment) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        fragment.showToast(fragment.getString(R.string.join_error_forward_max))
    }
}
