/*
 * Asks the activity to switch to the widget state named by the clicked view's id, and ignores taps
 * on a view that is already selected.
 */
package imagetransform

import android.view.View
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity

class WidgetStateClickListener(private val activity: ImageTransformActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        if (!v.isSelected) {
            activity.setWidgetState(v.id)
        }
    }
}
