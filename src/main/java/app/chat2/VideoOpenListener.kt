/*
 * Opens the video viewer for a clicked video url, passing it as the video url extra; a null url
 * opens nothing.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.media.VideoViewerActivity

class VideoOpenListener(private val activity: ChatActivity) :
    LiveEvent.ClickCallback<String?> {
    override fun onChanged(url: String?) {
        url?.let {
            activity.startActivity(
                Intent(activity, VideoViewerActivity::class.java)
                    .putExtra("video_url", it)
            )
        }
    }
}
