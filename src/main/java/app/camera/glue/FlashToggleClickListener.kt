/*
 * Moves to the next flash mode on each click, updates the flash button's icon to match, and
 * applies the new mode to the controller's ImageCapture when one exists.
 */
package app.camera.glue

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.camera.CameraActivity

class FlashToggleClickListener(private val activity: CameraActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Cycles the flash mode: auto -> on -> off -> auto
        val drawableId: Int
        when (activity.flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> {
                activity.flashMode = ImageCapture.FLASH_MODE_ON
                drawableId = R.drawable.ic_flash_on
            }
            ImageCapture.FLASH_MODE_ON -> {
                activity.flashMode = ImageCapture.FLASH_MODE_OFF
                drawableId = R.drawable.ic_flash_off
            }
            else -> {
                // This branch is reached from FLASH_MODE_OFF and from any other value, so an
                // unexpected mode falls back to auto.
                activity.flashMode = ImageCapture.FLASH_MODE_AUTO
                drawableId = R.drawable.ic_flash_auto
            }
        }

        // The icon always follows the activity.flashMode chosen above, even when no ImageCapture
        // is bound.
        activity.binding.flashButton.setImageDrawable(
            ContextCompat.getDrawable(activity, drawableId)
        )
        // When imageCapture is null, the new mode is kept only in flashMode.
        activity.cameraController.imageCapture?.flashMode = activity.flashMode
    }
}
