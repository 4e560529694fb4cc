/*
 * Renders a chat message that records a call: bind parses the message's JSON content into a
 * ChatMessageCallItem off the main thread, then sets the direction icon, the status text and, for
 * finished calls, the duration. The holder is its own CoroutineScope backed by a MainScope, so the
 * view updates after the parse run on the main thread. Each bind cancels the previous bind's job,
 * so a recycled holder is not overwritten by a stale parse. Long clicks are reported as disabled,
 * while the long-click target is the bubble background.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.chat.message.MessageItem
import app.ui.util.formatDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.chat.room.message.Sender
import jp.co.prirevia.joindatabase.model.Message
import kotlin.coroutines.CoroutineContext
import java.util.Date

class CallViewHolder(view: View, listener: MessageViewHolder.MessageListener) :
    UserMessageViewHolder(view, listener), CoroutineScope {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Gson fills these fields from the snake_case JSON keys. endedAt and joinedAt are nullable
     * because an unfinished call may lack them.
     */
    data class ChatMessageCallItem(
        @SerializedName("call_id")
        val callId: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("caller_status")
        val callerStatus: String,
        @SerializedName("receiver_status")
        val receiverStatus: String,
        @SerializedName("ended_at")
        val endedAt: Date?,
        @SerializedName("joined_at")
        val joinedAt: Date?,
    ) {
        companion object {
            /**
             * Convert [message] to a chat message item
             */
            suspend fun fromMessage(message: Message): ChatMessageCallItem =
                withContext(Dispatchers.Default) {
                    Gson().fromJson(
                        message.content,
                        object : TypeToken<ChatMessageCallItem>() {}.type
                    )
                }
        }

        /**
         * A sent message shows the caller's status, and any other message shows the receiver's
         * status.
         */
        @StringRes
        fun getStatusTextResId(isSent: Boolean): Int = if (isSent) {
            statusToTextResId(callerStatus)
        } else {
            statusToTextResId(receiverStatus)
        }

        @StringRes
        fun statusToTextResId(status: String): Int = when (status) {
            "no-answer" -> R.string.join_call_no_answer
            "missed" -> R.string.join_call_missed
            "rejected" -> R.string.join_call_rejected
            "canceled" -> R.string.join_call_canceled
            "ended" -> R.string.join_call_ended
            else -> R.string.join_call_ended
        }
    }

    private val scope = MainScope()
    private var bindJob: Job? = null

    protected val messageText: TextView = view.findViewById(R.id.message_text_view)
    protected val messageIcon: ImageView = view.findViewById(R.id.message_icon_view)
    protected val callDuration: TextView = view.findViewById(R.id.message_call_duration)
    private val bubbleBackground: View? = view.findViewById<View>(R.id.bubble_background)

    /**
     * Cancelling first means that if this item's content is null, no earlier job can still write
     * into the views.
     */
    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        bindJob?.cancel()

        val message = messageItem.message
        // This returns after super.bind and the cancel, so the call-specific views keep whatever
        // the previous binding left in them.
        if (message.content == null) {
            return
        }

        val isSent = messageItem.sender == Sender.USER
        // The job runs on this holder's coroutineContext (MainScope), so only the parse leaves the
        // main thread.
        bindJob = launch {
            val chatMessageCallItem = withContext(Dispatchers.IO) {
                Gson().fromJson<ChatMessageCallItem>(
                    message.content,
                    object : TypeToken<ChatMessageCallItem>() {}.type
                )
            }

            // The duration is shown only when both sides report "ended"; a missed or rejected call
            // hides it.
            val isCallEnded =
                chatMessageCallItem.callerStatus == "ended"
                        && chatMessageCallItem.receiverStatus == "ended"

            val isOutgoingMessage = isSent
            // In case the message is sent, show outgoing icon with a white color
            // In other cases a grey incoming icon is shown
            val iconRes = if (isOutgoingMessage) {
                R.drawable.ic_call_status_outgoing_neutral_white
            } else {
                R.drawable.ic_call_status_incoming_neutral_grey
            }

            messageIcon.setImageResource(iconRes)

            val endedAt = chatMessageCallItem.endedAt
            val joinedAt = chatMessageCallItem.joinedAt

            if (isCallEnded && endedAt != null && joinedAt != null) {
                // The call is ended. The call duration is calculated from the
                // ended and joined timestamps and shown in the callDuration TextView
                val duration = (endedAt.time - joinedAt.time) / 1000
                callDuration.text = formatDuration(duration.toInt())
                callDuration.show()
            } else {
                // Otherwise do not show the call duration TextView
                callDuration.hide()
            }

            // Specify call status message
            messageText.setText(chatMessageCallItem.getStatusTextResId(isSent))
        }
    }

    /**
     * This always returns false for this holder type.
     */
    override val isLongClickEnabled: Boolean get() {
        return false
    }

    /**
     * This may be null if the inflated layout has no bubble_background view.
     */
    override val longClickTarget: View? get() {
        return bubbleBackground
    }

    /**
     * launch in bind uses this context, tying the bind jobs to the MainScope created with the
     * holder.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
