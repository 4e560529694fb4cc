package app.imageedit

import android.view.View
import ja.burhanrashid52.photoeditor.DrawingView
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class ImageEditUndoClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks that arrive before the editor exists are ignored.
        val photoEditor = activity.photoEditor ?: return
        val graphicManager = photoEditor.graphicManager
        if (graphicManager.viewState.addedViewsCount() > 0) {
            val viewState = graphicManager.viewState
            val lastView = viewState.addedViews[viewState.addedViewsCount() - 1]
            // A drawing layer undoes its last stroke instead of being removed.
            if (lastView is DrawingView) {
                // An empty a leaves the view untouched, but onPathUndone still fires on every undo
                // click.
                if (!lastView.a.empty()) {
                    lastView.b.push(lastView.a.pop())
                    lastView.invalidate()
                }
                lastView.e?.onPathUndone(lastView)
                return
            }
            // Other views leave both the list and the layout and go onto the redo stack, so redo
            // can restore them.
            graphicManager.viewState.addedViews.removeAt(graphicManager.viewState.addedViewsCount() - 1)
            graphicManager.parentView.removeView(lastView)
            graphicManager.viewState.pushRedoView(lastView)
        }
    }
}
