/*
 * Puts the screen into the video camera preview state through the activity's view model, whichever
 * view was clicked.
 */
package app.camera.glue

import android.view.View
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.camera.ScreenState

class VideoPreviewClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.setScreenState(ScreenState.VIDEO_CAMERA_PREVIEW)
    }
}
