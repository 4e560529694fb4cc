/*
 * On every layout change, passes whether the status view is visible to the activity's
 * hasSelfVideo, so the flag is re-sent on each layout pass even if nothing changed.
 */
package app.call.ongoing

import android.view.View
import jp.co.prirevia.join.extensions.isVisible
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity

class ControlsLayoutListener(private val activity: CallActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        activity.hasSelfVideo(activity.binding.includedStatus.root.isVisible)
    }
}
