/*
 * Opens the PDF viewer with the PdfPack carried by the event as its extra; any other payload type
 * fails the cast before the screen starts.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.chat.room.media.PdfPack
import jp.co.prirevia.join.presentation.media.PdfViewerActivity

class PdfOpenCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        activity.startActivity(
            Intent(activity, PdfViewerActivity::class.java)
                .putExtra("pdf_pack", value as PdfPack)
        )
    }
}
