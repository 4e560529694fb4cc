/*
 * Each emission, null or not, opens the invite screen for the view model's current room, always
 * passing the audio media type's name.
 */
package app.call.ongoing

import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class InviteObserver(private val activity: CallActivity) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        CallInviteActivity.start(
            activity,
            RtcMediaType.AUDIO.name,
            activity.viewModel.roomName
        )
    }
}
