/*
 * After playback finishes, resets the fragment's MediaPlayer to idle so a new data source can be
 * set.
 */
package app.notification4

import android.media.MediaPlayer
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment

class ResetOnCompletionListener(val owner: NotificationSoundsFragment) :
    MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        owner.mediaPlayer.reset()
    }
}
