package app.imageedit

import android.view.View
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

/**
 * An observer that enables or disables drawing on the image annotation drawing view.
 */
class DrawingToggleObserver(val activity: ImageEditActivity) : Observer<Boolean> {

    /**
     * Throws on a null value; the second flag is always set to the inverse of the first.
     */
    override fun onChanged(enabled: Boolean?) {
        val editor = activity.photoEditor
        val drawingView = editor?.d
        drawingView?.apply {
            d = enabled!!
            g = !enabled
            // Only shows the view; turning drawing off leaves its visibility as it was.
            if (d) {
                visibility = View.VISIBLE
            }
        }
    }
}
