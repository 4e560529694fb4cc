/*
 * Shows a user message that quotes an earlier one. The body is rendered as Markdown. A quote box
 * above it shows the quoted info text, a Markdown description and an optional thumbnail, all read
 * from the message item's extras bundle. Tapping the quote box reports the quoted message's server
 * ID through the listener. ReplyContent maps the reply_id and reply_seq JSON fields for Gson.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import app.ui.MarkdownRenderer
import app.ui.setMarkdownText

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.setSafeClickListener
import jp.co.prirevia.join.extensions.show

import app.chat.message.MessageItem

import com.google.gson.annotations.SerializedName

class ReplyViewHolder(
    private val renderer: MarkdownRenderer,
    itemView: View,
    listener: MessageViewHolder.MessageListener,
) : UserMessageViewHolder(itemView, listener) {
    private val replyContainer: View = itemView.findViewById(R.id.reply_container)
    private val messageText: TextView = itemView.findViewById(R.id.message_text_view)
    private val replyInfo: TextView = itemView.findViewById(R.id.reply_text_info)
    private val replyDescription: TextView = itemView.findViewById(R.id.reply_text_description)
    private val replyImage: ShapeableImageView = itemView.findViewById(R.id.reply_media_image)

    override val longClickTarget = messageText
    override val isSelectable = true

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        messageText.setMarkdownText(renderer, messageItem.message.body ?: "")
        // Missing extras fall back to an empty Bundle, so each lookup below just returns null.
        val bundle = messageItem.extras ?: Bundle(0)
        val info = bundle.getString("ARG_INFO")
        val description = bundle.getString("ARG_DESCRIPTION")

        when {
            // The quote box is hidden only when both texts are null or empty.
            info.isNullOrEmpty() && description.isNullOrEmpty() -> replyContainer.hide()
            else -> replyContainer.show()
        }

        replyInfo.text = info?.let { androidx.core.text.HtmlCompat.fromHtml(it, 0) } ?: ""
        replyDescription.setMarkdownText(
            markdownRenderer = renderer,
            text = description ?: ""
        )

        val dicom = bundle.getParcelable<Uri>("ARG_DICOM")
        val media = bundle.getString("ARG_MEDIA")
        val stamp = messageItem.extras?.getParcelable<Uri>("extra_stamp_uri")

        // Shown first so that a view hidden by an earlier bind reappears. The branches pick the
        // first source present, DICOM over media over stamp, and hide the image if none is
        // present.
        replyImage.show()
        when {
            dicom != null -> {
                Glide.with(replyImage)
                    .load(dicom)
                    .placeholder(R.drawable.dicom_load_placeholder)
                    .into(replyImage)
            }

            media != null -> {
                Glide.with(replyImage)
                    .load(media)
                    .placeholder(R.drawable.image_load_placeholder)
                    .error(R.drawable.image_broken_placeholder)
                    .into(replyImage)
            }

            stamp != null -> {
                // Unlike the other branches, the stamp load sets no placeholder or error image.
                Glide.with(itemView.context)
                    .load(stamp)
                    .into(replyImage)
            }

            else -> replyImage.hide()
        }

        replyContainer.setSafeClickListener {
            // The server ID is looked up at tap time; without it the tap does nothing.
            bundle.getString("ARG_REPLIED_SERVER_ID")?.let {
                listener.onReplyClick(it)
            }
        }
    }

    data class ReplyContent(
        @SerializedName("reply_id") val replyId: String,
        @SerializedName("reply_seq") val replySeq: String,
    )
}
