/*
 * Starts the fragment's MediaPlayer once asynchronous preparation finishes, since start is only
 * valid after preparation.
 */
package app.notification4

import android.media.MediaPlayer
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment

class StartOnPreparedListener(
    val owner: NotificationSoundsFragment,
) :
    MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        owner.mediaPlayer.start()
    }
}
