/*
 * Binds MediaStatus items to list rows, showing a progress bar only while an item is uploading or
 * processing, and wiring the error icon to onRetry. DiffCallback matches rows by workId and
 * compares only progress and state. When only progress differs, it sends PROGRESS_CHANGED_PAYLOAD,
 * which onBindItemWithPayloads applies by setting just the bar's value; when state differs, the
 * payload is null.
 */
package jp.co.prirevia.join.presentation.view.mediastatus

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.databinding.MediaStatusBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.setInvisible
import jp.co.prirevia.join.extensions.show
import listitem.ItemViewHolder
import listitem.SimpleItemListAdapter

class MediaStatusAdapter(context: Context, private val onRetry: (MediaStatus) -> Unit) : SimpleItemListAdapter<MediaStatus, MediaStatusBinding>(
    context,
    R.layout.view_media_list_item,
    12

) {

    companion object {
        const val PROGRESS_CHANGED_PAYLOAD = "PROGRESS_CHANGED_PAYLOAD"
    }

    override fun createDifferConfig(): DiffUtil.ItemCallback<MediaStatus> = DiffCallback()

    override fun getTitle(): String = ""

    override fun shouldShowHeader(): Boolean = false

    override fun bindPayloads(
        holder: ItemViewHolder<MediaStatus, MediaStatusBinding>,
        position: Int,
        payloads: List<Any?>
    ) {
        super.bindHolder(holder, position, payloads)

        val item = getItem(position)

        // Render progress indicator
        holder.binding.progress.apply {
            when {
                item.isUploadingOrProcessing() -> {
                    val processing = item.state == MediaStatusState.Processing
                    // The mode is switched only when it differs from the bar's current mode. The
                    // bar is made invisible before the switch and shown again at the end of this
                    // branch.
                    if (processing != isIndeterminate) {
                        setInvisible()
                        isIndeterminate = processing
                    }
                    // In Processing the bar is indeterminate, so its value is written only while
                    // Uploading and only when it changed; for example, moving from 40 to 55 sets
                    // 55.
                    if (!processing && progress != item.progress) {
                        progress = item.progress
                    }
                    show()
                }
                else -> hide()
            }
        }

        // Retry on tapping the error icon
        holder.binding.errorIcon.setOnClickListener { onRetry(item) }
    }

    override fun onBindItemWithPayloads(
        holder: ItemViewHolder<*, *>,
        binding: ViewDataBinding,
        item: Any?,
        payloads: List<Any?>
    ) {
        // Payloads other than the progress string are ignored; several queued progress payloads
        // each write the same current item.progress.
        payloads.forEach {
            when (it as? String) {
                PROGRESS_CHANGED_PAYLOAD -> {
                    (binding as MediaStatusBinding).progress.progress = (item as MediaStatus).progress
                }
                else -> {}
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<MediaStatus>() {
        override fun areItemsTheSame(oldItem: MediaStatus, newItem: MediaStatus): Boolean {
            // workId alone is the identity, so an entry with the same workId but a different uri
            // or file name counts as the same row.
            return oldItem.workId == newItem.workId
        }

        override fun areContentsTheSame(oldItem: MediaStatus, newItem: MediaStatus): Boolean {
            // Other fields never make contents differ.
            return oldItem.progress == newItem.progress && oldItem.state == newItem.state
        }

        /**
         * A payload is sent only when the progress alone changes. A change in state yields null,
         * which RecyclerView treats as a full rebind.
         */
        override fun getChangePayload(oldItem: MediaStatus, newItem: MediaStatus): Any? {
            return if (oldItem.state == newItem.state) {
                PROGRESS_CHANGED_PAYLOAD
            } else {
                null
            }
        }
    }
}
