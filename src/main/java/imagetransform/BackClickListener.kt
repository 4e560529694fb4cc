/*
 * Forwards a click to the activity's onBackPressed, so the tapped view acts like the back key.
 */
package imagetransform

import android.view.View
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class BackClickListener(private val activity: ImageTransformActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
