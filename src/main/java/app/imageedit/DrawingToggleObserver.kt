package app.imageedit

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

/**
 * An observer that enables or disables drawing on the image annotation drawing view.
 */
class DrawingToggleObserver(val activity: ImageEditActivity) : Observer<Boolean> {

    /**
     * The value is the new drawing state.
     */
    override fun onChanged(enabled: Boolean) {
        val editor = activity.photoEditor
        // The editor's drawing layer is shown when drawing is turned on.
        editor?.setBrushDrawingMode(enabled)
    }
}
