package clicklisteners

import android.view.View
import jp.co.prirevia.join.presentation.camera.CameraActivity

/**
 * The camera screen's close button: leaves as back does (a capture asks first). switchingId names
 * the screen's button (1, the camera screen's, is the only one).
 */
class CloseClickListener(private val activity: CameraActivity, private val switchingId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
