/*
 * Switches the screen-share view for a participant. When sharing, it detaches the old track,
 * attaches the screen track, stores it as the activity's remote track and shows the sharer's name;
 * otherwise it clears all three. Then connection state and primary participant are refreshed.
 */
package app.call.ongoing

import app.mivalia.JoinCallParticipant as ParticipantState
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class VideoTrackObserver(private val activity: CallActivity) : Observer<ParticipantState?> {
    override fun onChanged(participant: ParticipantState?) {
        participant?.let {
            if (it.isScreenShared) {
                // remove previously rendered primary video.
                it.screenTrack.let { primaryVideoTrack ->
                    if (primaryVideoTrack != activity.remoteVideoTrack)
                        // Skipped when the same track is already shown, so a repeated emission
                        // does not detach a sink only to re-add it.
                        activity.unbindTrack(activity.remoteVideoTrack, activity.binding.screenShareView)
                    primaryVideoTrack?.addSink(activity.binding.screenShareView)
                    activity.remoteVideoTrack = primaryVideoTrack

                    // Matches twilioId to the participant's identity; no match or no list gives
                    // null.
                    val name = activity.viewModel.participants.value
                        ?.filter { p -> p.twilioId == it.identity }
                        ?.map { p -> p.name }
                        ?.firstOrNull()
                    name.let { activity.binding.includedOverlay.nameText.text = it }
                }
            } else {
                activity.unbindTrack(activity.remoteVideoTrack, activity.binding.screenShareView)
                activity.remoteVideoTrack = null
                activity.binding.includedOverlay.nameText.text = ""
            }
            activity.viewModel.updateConnectedState()
            activity.viewModel.updatePrimaryParticipant()
        }
    }
}
