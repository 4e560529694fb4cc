package app.call.ongoing

import avatar.AvatarData
import images.loadAvatar
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class AvatarObserver(private val activity: CallActivity) : Observer<AvatarData> {
    override fun onChanged(record: AvatarData?) {
        // The record may be null and is passed unchanged to loadAvatar.
        activity.binding.backgroundAvatar.loadAvatar(record)
    }
}
