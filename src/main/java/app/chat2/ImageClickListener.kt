/*
 * Opens the image viewer for a tapped chat image, passing its URL and caption as extras; the
 * result returns to the activity under request code 2128.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import chat.media.MediaImage
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.media.imageviewer.ImageViewerActivity

class ImageClickListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        // Throws if value is null or not a MediaImage.
        val image: MediaImage = value as MediaImage

        val intent = Intent(activity, ImageViewerActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_URL", image.imageUrl)
            putExtra("EXTRA_THUMBNAIL_URL", image.caption)
        }
        activity.startActivityForResult(intent, 2128)
    }
}
