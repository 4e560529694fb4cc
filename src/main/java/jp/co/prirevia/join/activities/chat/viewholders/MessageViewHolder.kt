/*
 * Base RecyclerView holder for chat rows that binds the parts the message rows share: a date
 * header, an unread-messages banner, a spacer and the send time. The subclasses here call
 * super.bind first and then fill their own bubble; each can override longClickTarget, and that
 * view then gets the long-click listener. MessageListener carries row actions back to the list's
 * owner.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Locale

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import jp.co.prirevia.join.presentation.chat.room.message.Sender
import jp.co.prirevia.joindatabase.model.Message

import app.chat.message.MessageItem

import app.chat.pdf.ProtocolLongClickListener

abstract class MessageViewHolder(itemView: View, val listener: MessageListener) :
    RecyclerView.ViewHolder(itemView) {
    private val dateTextView: TextView = itemView.findViewById(R.id.date_text_view)
    private val spacer: View = itemView.findViewById(R.id.spacer)
    private val newMessageIndicator: ConstraintLayout =
        itemView.findViewById(R.id.new_message_indicator)
    private val newMessageTextView: TextView = itemView.findViewById(R.id.new_message_text_view)
    private val timeTextView: TextView = itemView.findViewById(R.id.time_text_view)
    /**
     * Created once per holder; it formats the time as 24-hour hours and minutes, e.g. 14:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    open val isLongClickEnabled = true
    /**
     * Null here, so the base class sets no long-click listener. bind runs after construction, so a
     * subclass override is already assigned when it is read.
     */
    open val longClickTarget: View? = null
    open val isSelectable = false

    open fun bind(messageItem: MessageItem) {
        val formattedDate = messageItem.formattedDate
        val isFirstMessage = messageItem.isFirstMessage
        val unreadMessagesCount = messageItem.unreadMessagesCount

        dateTextView.text = formattedDate
        dateTextView.setVisible(formattedDate.isNotEmpty())
        // Shown only for the first message when neither the date header nor the unread banner is
        // visible; any unread count hides it.
        spacer.setVisible(isFirstMessage && formattedDate.isEmpty() && unreadMessagesCount == 0)

        when {
            unreadMessagesCount > 0 -> {
                newMessageTextView.text = itemView.context.getString(
                    R.string.unread_messages,
                    unreadMessagesCount
                )
                newMessageIndicator.show()
            }

            else -> newMessageIndicator.hide()
        }

        timeTextView.text = when {
            // The user's own message with an empty serverId has not been confirmed by the server
            // yet, so it shows the sending label instead of a time.
            messageItem.sender == Sender.USER && messageItem.message.serverId.isEmpty() -> {
                itemView.context.getString(R.string.sending)
            }

            else -> timeFormat.format(messageItem.message.date.time)
        }

        longClickTarget?.setOnLongClickListener(
            ProtocolLongClickListener(
                this,
                messageItem
            )
        )
    }

    interface MessageListener {
        fun onDateClick(date: String?)
        fun onMessageLongClick(
            view: View,
            message: Message,
            allowEdit: Boolean,
            allowDelete: Boolean
        )

        fun onMediaClick(mediaType: MediaType, message: Message)

        fun onUrlClick(url: String)

        fun onRetry()

        fun onUserTagClick(tag: String, position: Int)

        fun onReplyClick(replyId: String)
        fun onReadClick(message: Message)
        fun onListEndReached()
        fun onLinkClick(link: String)
    }
}
