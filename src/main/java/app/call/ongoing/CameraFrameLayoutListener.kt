/*
 * On every layout change, sets the camera frame's top reference to the stored top inset plus the
 * overlay root's top offset, so both values must be current at layout time.
 */
package app.call.ongoing

import android.view.View
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity

class CameraFrameLayoutListener(private val activity: CallActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        activity.binding.cameraFrame.topReference = activity.topInset + activity.binding.includedOverlay.root.top
    }
}
