/*
 * Binds the participant's video track to the remote view only while their video is enabled,
 * otherwise binds null.
 */
package app.call.ongoing

import app.mivalia.JoinCallParticipant as ParticipantState
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class ParticipantTrackObserver(private val activity: CallActivity) : Observer<ParticipantState?> {
    override fun onChanged(participant: ParticipantState?) {
        participant?.let {
            if (it.isVideoEnabled) {
                activity.bindRemoteTrack(it.videoTrack)
            } else {
                activity.bindRemoteTrack(null)
            }
            // The track is reported even when video is disabled, and a null identity is sent as an
            // empty string.
            activity.viewModel.onTrackChange(it.identity ?: "", it.videoTrack)
        }
    }
}
