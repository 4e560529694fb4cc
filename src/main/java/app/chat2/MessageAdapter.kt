/*
 * Feeds a RecyclerView from the mutable messages list. Each item's viewType serves both as the
 * layout resource to inflate and as the key that picks its view holder. Binding the last row asks
 * the listener for more, at most once per new peak count. The inner UpdateCallback turns list
 * update events into adapter notifications and calls onRetry on a single top-row insert or change.
 * Callers must update messages before those events arrive, since the callbacks and getItemCount
 * read its size.
 */
package app.chat2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.MessageItem
import app.ui.MarkdownRenderer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.AudioViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.CallViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.CaseViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.DicomViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.ExamViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.ImageViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.StampViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.InfoViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.MarkdownViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolderDelegate
import jp.co.prirevia.join.activities.chat.viewholders.PdfViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.ProtocolViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.ReplyViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.UserMessageViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.VideoViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.EvmeRiaViewHolder
import jp.co.prirevia.join.extensions.inflateView
import jp.co.prirevia.join.views.BasicAudioPlayerView

class MessageAdapter(
    context: Context,
    val listener: MessageViewHolder.MessageListener,
    val audioListener: BasicAudioPlayerView.AudioListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing data for every position; callers edit it directly and must report each edit through
     * observer or another notify call so RecyclerView positions stay in step.
     */
    val messages = arrayListOf<MessageItem>()
    /**
     * Forwards list update events to this adapter's notify methods; as an inner class it also
     * reads messages and listener.
     */
    val observer = UpdateCallback()
    /**
     * One renderer built from the constructor context and shared by every markdown and reply
     * holder.
     */
    val markdownRenderer = MarkdownRenderer.FACTORY.create(context)

    /**
     * The largest item count at which onListEndReached has fired. It only grows, so after the list
     * shrinks it fires again only once the count passes the old peak.
     */
    var lastLoadedCount = 0

    /**
     * Binds the message at position, first firing onListEndReached when the last row is bound.
     * Example: with 20 items, binding row 19 sets lastLoadedCount to 20 and fires once; rebinding
     * row 19 does nothing until the list grows to, say, 40.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).apply {
            if (position == itemCount - 1) {
                // This condition exists to prevent onListEndReached getting called twice.
                if (lastLoadedCount < itemCount) {
                    lastLoadedCount = itemCount

                    listener.onListEndReached()
                }
            }

            bind(messages[position])
        }
    }

    /**
     * The viewType is a layout resource id: it is inflated first, then mapped to a holder class,
     * with the sent and received layouts of one kind sharing a class.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView(viewType)

        return when (viewType) {
            R.layout.list_view_message_info -> {
                InfoViewHolder(view, listener)
            }
            R.layout.list_view_call_sent,
            R.layout.list_view_call_receive -> {
                CallViewHolder(view, listener)
            }
            R.layout.list_view_message_image_received,
            R.layout.list_view_message_image_sent -> {
                ImageViewHolder(view, listener)
            }
            R.layout.list_view_message_audio_sent,
            R.layout.list_view_message_audio_receive -> {
                AudioViewHolder(view, audioListener, listener)
            }
            R.layout.list_view_message_sent,
            R.layout.list_view_message_receive -> {
                // Plain messages and replies both render text through the shared markdownRenderer.
                MarkdownViewHolder(markdownRenderer, view, listener)
            }
            R.layout.list_view_message_reply_sent,
            R.layout.list_view_message_reply_receive -> {
                ReplyViewHolder(markdownRenderer, view, listener)
            }
            R.layout.list_view_message_exam_sent,
            R.layout.list_view_message_exam_receive -> {
                ExamViewHolder(view, listener)
            }
            R.layout.list_view_message_protocol -> {
                ProtocolViewHolder(view, listener)
            }
            R.layout.list_view_message_case -> {
                CaseViewHolder(view, listener)
            }
            R.layout.list_view_message_unsupported_sent,
            R.layout.list_view_message_unsupported_received -> {
                UserMessageViewHolder(view, listener)
            }
            R.layout.list_view_message_pdf_sent,
            R.layout.list_view_message_pdf_receive -> {
                PdfViewHolder(view, listener)
            }
            R.layout.list_view_message_clinical_case -> {
                EvmeRiaViewHolder(view, listener)
            }
            R.layout.list_view_message_dicom_sent,
            R.layout.list_view_message_dicom_receive -> {
                DicomViewHolder(view, listener)
            }
            R.layout.list_view_message_stamp_sent,
            R.layout.list_view_message_stamp_received -> {
                StampViewHolder(view, listener)
            }
            R.layout.list_view_message_video_sent,
            R.layout.list_view_message_video_received -> {
                VideoViewHolder(view, listener)
            }

            else -> {
                // Any layout id not listed here, even a valid one, ends in this exception.
                throw MessageViewHolderDelegate.ViewHolderNotFoundException(
                    "The viewType: $viewType doesn't exist",
                    viewType
                )
            }
        }
    }

    /**
     * Each item supplies its own layout id, which must be one handled in onCreateViewHolder.
     */
    public override fun getItemViewType(position: Int): Int {
        return messages[position].viewType
    }

    public override fun getItemCount() = messages.size

    inner class UpdateCallback : ListUpdateCallback {
        /**
         * Notifies first, then calls onRetry for a single insert at position 0 when messages
         * already held others. Example: with 5 messages, one inserted at the top gives size 6, so
         * onRetry runs; the first message into an empty list gives size 1, so it does not.
         */
        override fun onInserted(position: Int, itemCount: Int) {
            notifyItemRangeInserted(position, itemCount)
            if (position == 0 && itemCount == 1 && messages.size > 1) {
                listener.onRetry()
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        /**
         * Applies the same top-row rule as onInserted to a single changed item at position 0;
         * payload is passed through for partial rebinds.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
            if (position == 0 && count == 1 && messages.size > 1) {
                listener.onRetry()
            }
        }

        /**
         * Removals and moves only notify and never call the listener.
         */
        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }
    }
}
