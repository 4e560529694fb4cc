/*
 * Shows the participant count in the controls title, then re-evaluates the primary participant
 * after each list change.
 */
package app.call.ongoing

import app.mivalia.Participant as ParticipantInfo
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class ParticipantCountObserver(private val activity: CallActivity) :
    Observer<List<ParticipantInfo>> {
    override fun onChanged(value: List<ParticipantInfo>) {
        value?.let {
            // The count fills the string's placeholder, for example three participants give 3 and
            // an empty list gives 0.
            activity.binding.includedControls.title.text =
                activity.getString(R.string.join_call_number_of_participant, it.size)
            activity.viewModel.updatePrimaryParticipant()
        }
    }
}
