/*
 * Forwards a click to the activity's resetRotation, which holds all of the reset logic.
 */
package imagetransform

import android.view.View
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class ResetRotationClickListener(private val activity: ImageTransformActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resetRotation()
    }
}
