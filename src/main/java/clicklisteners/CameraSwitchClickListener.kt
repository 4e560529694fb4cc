package clicklisteners

import android.view.View
import androidx.camera.core.CameraSelector
import jp.co.prirevia.join.presentation.camera.CameraActivity

/**
 * The camera screen's switch button: the other lens (back and front in turn), bound again at once.
 * switchingId names the screen's button (1, the camera screen's, is the only one).
 */
class CameraSwitchClickListener(private val activity: CameraActivity, private val switchingId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val camera = activity.cameraController
        camera.lensFacing = if (camera.lensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
        // A bound use case is kept by bindUseCases, so the old lens is let go first.
        camera.cameraProvider?.unbindAll()
        activity.postSceneUpdate()
    }
}
