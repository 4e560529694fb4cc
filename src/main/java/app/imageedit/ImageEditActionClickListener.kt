package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

/**
 * Turns the drawing layer on (its strokes then go into the editor's history). Does nothing while the editor is null.
 */
class ImageEditActionClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.photoEditor?.let { photoEditor ->
            photoEditor.setBrushDrawingMode(true)
        }
    }
}
