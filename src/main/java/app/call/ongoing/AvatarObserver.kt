package app.call.ongoing

import app.glide.transform.ImageSource as AvatarData
import app.ui.ImageLoader
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class AvatarObserver(private val activity: CallActivity) : Observer<AvatarData?> {
    override fun onChanged(record: AvatarData?) {
        // A null record loads nothing (the participant has no avatar yet).
        val view = activity.binding.avatarImage
        record?.let { ImageLoader.load(activity, view, it.url.orEmpty(), it.placeHolder, view.width) }
    }
}
