package listeners

import android.view.View
import app.chat.message.MessageItem
import jp.co.prirevia.join.activities.chat.viewholders.DicomViewHolder

/** A tap on a DICOM message's bubble or its open label: the holder's listener opens the shared study. */
class DicomBubbleClickListener(private val holder: DicomViewHolder, private val item: MessageItem) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onMediaClick(holder.mediaType, item.message)
    }
}
