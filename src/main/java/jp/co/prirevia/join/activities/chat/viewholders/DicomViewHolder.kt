/*
 * Binds a DICOM chat message into a bubble that shows a thumbnail, a study date, a tenant name and
 * an open button. bind first runs the parent binding. It then parses the message content as a JSON
 * string map on a background dispatcher and fills the two detail rows back on the main thread.
 * Meanwhile the thumbnail is requested through Glide. The coroutine job is kept per holder and
 * cancelled on each rebind, so details parsed for an earlier message are not written into a
 * recycled holder.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.DateFormatter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.setInvisible
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DicomBubbleClickListener
import listeners.DicomOpenClickListener
import app.chat.message.MessageItem
import java.io.File

class DicomViewHolder(itemView: View, listener: MessageViewHolder.MessageListener) :
    UserMessageViewHolder(itemView, listener) {

    val mediaType: MediaType = MediaType.DICOM

    val bubbleBackground = itemView.findViewById<ConstraintLayout>(R.id.bubble_background)
    val dicomImage = itemView.findViewById<ImageView>(R.id.dicom_image)
    val dateTitle = itemView.findViewById<TextView>(R.id.dicom_date_title)
    val date = itemView.findViewById<TextView>(R.id.dicom_date)
    val tenantTitle = itemView.findViewById<TextView>(R.id.dicom_tenant_title)
    val tenant = itemView.findViewById<TextView>(R.id.dicom_tenant)
    val openButton = itemView.findViewById<TextView>(R.id.dicom_open)

    /**
     * Detail-parsing job of the current binding; it is replaced on every bind.
     */
    private var detailJob: Job? = null

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)

        // Clips the bubble's children to the background outline so the thumbnail does not draw
        // past the bubble shape.
        bubbleBackground.clipToOutline = true

        // Cancels the previous binding's job before starting a new one.
        detailJob?.cancel()
        detailJob = CoroutineScope(Dispatchers.Main).launch {

            // Parsing runs on Dispatchers.Default, and the result resumes on the main dispatcher
            // for the view updates below.
            val dicomInfo = withContext(Dispatchers.Default) {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                Gson().fromJson<HashMap<String, String>>(messageItem.message.content, type)
            }

            // A missing key leaves studyDate null, which hides the date row; otherwise the ISO
            // 8601 value is reformatted to year/month/day hour:minute:second.
            val studyDate = dicomInfo["study_date_iso8601"]?.let {
                DateFormatter.formatIso8601(it, "yyyy/MM/dd HH:mm:ss")
            }

            val tenantName = dicomInfo["tenant_name"]

            // Each row is shown or hidden on its own, so a missing tenant name hides only the
            // tenant row.
            studyDate.bindDetailRow(dateTitle, date)
            tenantName.bindDetailRow(tenantTitle, tenant)
        }

        // With no thumbnail path, the image and both click listeners are cleared and bind returns
        // here.
        val thumbnail = messageItem.message.thumbnail ?: run {
            // Clearing the Glide target keeps a load from an earlier binding from landing in this
            // recycled view.
            Glide.with(itemView.context).clear(dicomImage)
            bubbleBackground.setOnClickListener(null)
            openButton.setOnClickListener(null)
            return
        }

        // Here the thumbnail value is treated as a local file path.
        val thumbnailFile = File(thumbnail)

        // An existing file is loaded with full disk caching and a placeholder; a missing file
        // shows only the placeholder drawable.
        val requestManager = Glide.with(itemView.context)

        (if (thumbnailFile.exists())
            requestManager.load(Uri.fromFile(thumbnailFile))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.dicom_load_placeholder)
        else
            requestManager.load(R.drawable.dicom_load_placeholder))
            .into(dicomImage)

        // The bubble and the open button get different listener types for the same holder and
        // message.
        bubbleBackground.setOnClickListener(DicomBubbleClickListener(this, messageItem))

        openButton.setOnClickListener(DicomOpenClickListener(this, messageItem))
    }

    /**
     * The whole bubble, not just the image, is the view offered as the long-click target.
     */
    override val longClickTarget: View? get() {
        return bubbleBackground
    }

    // Hides the title and value when there is nothing to show.
    private fun String?.bindDetailRow(title: TextView, valueView: TextView) {
        // A null string and an empty string are handled alike.
        if (this == null || isEmpty()) {
            title.setInvisible()
            valueView.setInvisible()
        }
        else {
            // Shows both title and value again, undoing a hide left by an earlier binding of this
            // recycled holder.
            title.show()

            valueView.text = this
            valueView.show()
        }
    }
}
