package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class ImageEditRedoClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens while the editor is null or the redo stack is empty.
        val photoEditor = activity.photoEditor ?: return
        // The last stroke of the drawing layer, or the last added view, is redone.
        photoEditor.redo()
    }
}
