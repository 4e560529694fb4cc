/*
 * On the finish event, restores normal audio mode before closing the activity, so the
 * communication mode set for the call does not outlive it.
 */
package app.call.ongoing

import android.media.AudioManager
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class FinishObserver(private val activity: CallActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.audioManager.value.mode = AudioManager.MODE_NORMAL
        activity.finish()
    }
}
