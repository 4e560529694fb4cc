/*
 * Handles a shutter click by discarding any captured file. It then asks the activity for a scene
 * update if the camera is closed, or else returns to the preview for the current camera mode.
 */
package app.camera.glue

import android.view.View
import com.bumptech.glide.Glide
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.camera.CameraMode
import jp.co.prirevia.join.presentation.camera.ScreenState
import jp.co.prirevia.join.presentation.media.video.VideoPlaybackState

class ShutterClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // This runs before the open check, so the captured file is deleted on every click.
        activity.viewModel.deleteCapturedFile()
        if (!activity.cameraController.isCameraOpen()) {
            activity.postSceneUpdate()
        } else {
            val cameraMode = activity.cameraMode
            // Camera modes other than PHOTO and VIDEO change nothing beyond the file deletion.
            when (cameraMode) {
                CameraMode.PHOTO -> {
                    // Clears the image Glide loaded into the preview view before showing the live
                    // photo preview.
                    Glide.with(activity).clear(activity.binding.imagePreview)
                    activity.viewModel.setScreenState(ScreenState.PHOTO_CAMERA_PREVIEW)
                }
                CameraMode.VIDEO -> {
                    activity.videoSelectionViewModel.playbackState.value =
                        VideoPlaybackState.STOPPED
                    activity.viewModel.setScreenState(ScreenState.VIDEO_CAMERA_PREVIEW)
                }
                else -> {}
            }
        }
    }
}
