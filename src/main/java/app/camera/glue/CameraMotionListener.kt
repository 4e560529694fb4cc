/*
 * Starts what the screen needs once a MotionLayout transition completes: video playback setup, the
 * captured photo preview, or a scene update for a live camera preview. Any other state, or a null
 * one, does nothing. It reads state from the activity's view models and drives the activity's
 * player and views directly.
 */
package app.camera.glue

import androidx.constraintlayout.motion.widget.MotionLayout
import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.camera.ScreenState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.MediaItem

class CameraMotionListener(private val activity: CameraActivity) : MotionLayout.TransitionListener {

  override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
  }

  override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
  }

  override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
  }

  override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
    when (activity.viewModel.screenState.value) {
      ScreenState.VIDEO_PREVIEW -> {
        activity.videoSelectionViewModel.videoUri?.let { uri ->
          activity.exoPlayer.setMediaItem(MediaItem.fromUri(uri))
          activity.exoPlayer.prepare()
        }
        // The player view is resumed on a later UI pass, even when no video Uri is set.
        activity.binding.videoPlayer.post { activity.binding.videoPlayer.onResume() }
      }
      ScreenState.IMAGE_PREVIEW -> {
        // Both Glide caches are skipped, so a new capture written to the same Uri is not shown as
        // a stale image.
        Glide.with(activity)
          .load(activity.viewModel.photoUri)
          .apply(RequestOptions().fitCenter())
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .into(activity.binding.imagePreview)
      }
      ScreenState.PHOTO_CAMERA_PREVIEW,
      ScreenState.VIDEO_CAMERA_PREVIEW -> {
        activity.postSceneUpdate()
      }
      else -> Unit
    }
  }
}
