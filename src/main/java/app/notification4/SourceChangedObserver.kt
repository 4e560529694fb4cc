/*
 * Reloads the preview whenever the observed sound URI changes. It stops the fragment's MediaPlayer
 * if it is playing, then resets it to idle, because setDataSource is only accepted in that state.
 */
package app.notification4

import android.net.Uri
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment

class SourceChangedObserver(val owner: NotificationSoundsFragment) :
    Observer<Uri?> {

    override fun onChanged(value: Uri?) {
        value?.let {
            owner.mediaPlayer.run {
                if (isPlaying) {
                    stop()
                }
                reset()
            }
            // A null URI is ignored, and without an attached context the player stays reset with
            // no source.
            owner.context?.let { context ->
                owner.mediaPlayer.setDataSource(context, value)
                owner.mediaPlayer.prepareAsync()
            }
        }
    }
}
