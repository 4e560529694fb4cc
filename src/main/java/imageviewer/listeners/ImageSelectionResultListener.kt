/*
 * When the pair event fires, opens ImageSelectionConfirmationActivity from the viewer, passing the
 * pair's two strings in order and the fixed value 258.
 */
package imageviewer.listeners

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.media.imageviewer.ImageViewerActivity

/**
 * Its event type matches ImageViewerViewModel.messageEvents.
 */
class ImageSelectionResultListener(private val activity: ImageViewerActivity) :
    LiveEvent.ClickCallback<Pair<String, String>> {
    override fun onChanged(data: Pair<String, String>) {
        val result = data
        ImageSelectionConfirmationActivity.start(
            activity,
            result.first,
            result.second,
            258
        )
    }
}
