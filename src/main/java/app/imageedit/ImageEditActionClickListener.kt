package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

/**
 * Records the current drawing view in history. Does nothing while the editor is null.
 */
class ImageEditActionClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.photoEditor?.let { photoEditor ->
            photoEditor.historyManager.track(photoEditor.drawingView)
        }
    }
}
