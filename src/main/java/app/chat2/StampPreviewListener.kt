/*
 * Shows or hides the stamp preview for the selected stamp. For a non-null stamp, Glide loads its
 * icon, read as a local file path, into cameraIcon before the preview frame is shown; null hides
 * the frame.
 */
package app.chat2

import android.net.Uri
import app.messages.LiveEvent
import com.bumptech.glide.Glide
import java.io.File
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show

internal class StampPreviewListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        val stamp = value as Stamp?

        activity.binding.apply {
            if (stamp != null) {
                Glide
                    .with(activity)
                    .load(Uri.fromFile(File(stamp.icon)))
                    .into(cameraIcon)

                stampPreviewFrame.show()
            } else {
                stampPreviewFrame.hide()
            }
        }
    }
}
