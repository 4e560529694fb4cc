/*
 * Sets local video mirroring from each emitted flag; a null value throws at the non-null
 * assertion.
 */
package app.call.ongoing

import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class MirrorObserver(private val activity: CallActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        activity.binding.localVideoView.mirror = value!!
    }
}
