/*
 * Turns zoom seek bar changes into linear camera zoom and schedules the bar to be hidden.
 */
package app.camera.glue

import jp.co.prirevia.join.presentation.camera.CameraActivity
import jp.co.prirevia.join.presentation.camera.scheduleHideZoomSeekBar
import jp.co.prirevia.join.views.SeekBarWithIncreaseAndDecreaseButton

class ZoomSeekBarListener(private val activity: CameraActivity) :
  SeekBarWithIncreaseAndDecreaseButton.ClickableSeekBarListener {
  override fun onProgressChanged(progress: Int) {
    val cameraManager = activity.cameraController
    // Progress is divided by 100, so 50 gives 0.5 on the 0-to-1 linear zoom scale. With no bound
    // camera, nothing is zoomed.
    val zoom = progress.toFloat() / 100
    cameraManager.camera?.cameraControl?.setLinearZoom(zoom)
    activity.scheduleHideZoomSeekBar(activity)
  }
}
