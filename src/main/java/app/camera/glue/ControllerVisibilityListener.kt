/*
 * Enables capture only while the player controls are visible and the video selection is not
 * loading. While it is loading, capture stays disabled whatever the visibility, and a null loading
 * value counts as not loading.
 */
package app.camera.glue

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import jp.co.prirevia.join.presentation.camera.CameraActivity

class ControllerVisibilityListener(private val activity: CameraActivity) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        if (activity.videoSelectionViewModel.processingState.isLoading.value == true) {
            activity.setCaptureEnabled(false)
        } else {
            activity.setCaptureEnabled(visibility == View.VISIBLE)
        }
    }
}
