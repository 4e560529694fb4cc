package app.imageedit

import android.view.View
import ja.burhanrashid52.photoeditor.DrawingView
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class ImageEditRedoClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens while the editor is null or the redo stack is empty.
        val photoEditor = activity.photoEditor ?: return
        val graphicManager = photoEditor.graphicManager
        if (graphicManager.viewState.redoViewsCount() > 0) {
            val viewState = graphicManager.viewState
            val lastView = viewState.redoViews[viewState.redoViewsCount() - 1]
            // A drawing layer restores its last undone stroke instead of being re-added.
            if (lastView is DrawingView) {
                if (!lastView.b.empty()) {
                    lastView.a.push(lastView.b.pop())
                    lastView.invalidate()
                }
                // The callback fires even when b was empty and nothing moved.
                lastView.e?.onPathRedone(lastView)
                return
            }
            // pop() removes the same top entry read above, so the view is off the redo stack
            // before it is re-added.
            graphicManager.viewState.redoViews.pop()
            graphicManager.parentView.addView(lastView)
            graphicManager.viewState.addAddedView(lastView)
        }
    }
}
