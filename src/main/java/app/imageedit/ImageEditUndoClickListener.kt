package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class ImageEditUndoClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks that arrive before the editor exists are ignored.
        val photoEditor = activity.photoEditor ?: return
        // The last stroke of the drawing layer, or the last added view, is undone.
        photoEditor.undo()
    }
}
