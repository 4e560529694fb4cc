/*
 * Passes CameraManager2 capture results to the CameraActivity view models, switching the screen to
 * the matching preview or cancelling the capture.
 */
package jp.co.prirevia.join.presentation.camera

import android.net.Uri

class CameraResultHandler(val activity: CameraActivity) : CameraManager2.CaptureCallback {

    override fun onPhotoCaptured(uri: Uri) = with(activity) {
        // Runs before photoUri is overwritten, so it acts on the earlier value.
        viewModel.deleteCapturedFile()
        viewModel.photoUri = uri
        viewModel.setScreenState(ScreenState.IMAGE_PREVIEW)
    }

    override fun onVideoCaptured(uri: Uri) = with(activity) {
        viewModel.deleteCapturedFile()
        viewModel.photoUri = uri
        viewModel.setScreenState(ScreenState.VIDEO_PREVIEW)
        // A video Uri is stored in both photoUri and videoSelectionViewModel.
        videoSelectionViewModel.videoUri = uri
    }

    override fun onCancel() {
        activity.cancelCapture()
    }
}
