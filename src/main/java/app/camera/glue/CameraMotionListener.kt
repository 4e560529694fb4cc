package app.camera.glue

import androidx.constraintlayout.motion.widget.MotionLayout
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.camera.ScreenState
import p9.c0_2

/**
 * Reacts to the current screen state rather than to the id passed to a(); the other callbacks do
 * nothing.
 */
class CameraMotionListener(private val activity: CameraActivity) : MotionLayout.j_2 {

  override fun b() {
  }

  override fun c() {
  }

  override fun d() {
  }

  override fun a(currentId: Int) {
    when (activity.viewModel.screenState.f()) {
      ScreenState.VIDEO_PREVIEW -> {
        // Loads the video only when a URI is set. The posted onResume runs after this callback
        // returns, even without a URI.
        activity.videoSelectionViewModel.videoUri?.let { uri ->
          activity.exoPlayer.W(c0_2.b(uri))
          activity.exoPlayer.S()
        }
        activity.binding.videoPlayer.post { activity.binding.videoPlayer.onResume() }
      }
      ScreenState.IMAGE_PREVIEW -> {
        com.bumptech.glide.c_2.j(activity)
          .p(activity.viewModel.photoUri)
          .G_2(m8.g_2().j())
          .e(w7.e_2.b)
          .y()
          .M(activity.binding.imagePreview)
      }
      ScreenState.PHOTO_CAMERA_PREVIEW,
      ScreenState.VIDEO_CAMERA_PREVIEW -> {
        activity.postSceneUpdate()
      }
      else -> Unit
    }
  }
}
