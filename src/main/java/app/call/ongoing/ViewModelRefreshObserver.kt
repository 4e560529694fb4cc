/*
 * Any emission, whatever its value, just makes the view model recompute the primary participant.
 */
package app.call.ongoing

import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class ViewModelRefreshObserver(private val activity: CallActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.viewModel.updatePrimaryParticipant()
    }
}
