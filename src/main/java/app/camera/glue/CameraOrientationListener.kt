/*
 * Tracks the device's physical orientation at the normal sensor rate. It keeps the activity's
 * target rotation set to the matching Surface rotation constant.
 */
package app.camera.glue

import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.Surface
import jp.co.prirevia.join.presentation.camera.CameraActivity

class CameraOrientationListener(
  private val activity: CameraActivity
) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
  /**
   * For example, 100 degrees lands in 45..134 and yields ROTATION_270. The unknown value -1 falls
   * through to ROTATION_0.
   */
  override fun onOrientationChanged(degrees: Int) {
    // Maps the device orientation in degrees to a display rotation constant
    val orientation = when (degrees) {
      in 315..359, in 0..44 -> Surface.ROTATION_0
      in 225..314 -> Surface.ROTATION_90
      in 135..224 -> Surface.ROTATION_180
      in 45..134 -> Surface.ROTATION_270
      else -> Surface.ROTATION_0
    }
    activity.targetRotation = orientation
  }
}
