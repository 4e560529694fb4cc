/*
 * Lets DiffUtil compare two MessageItem lists: rows are matched by message identity, then by full
 * MessageItem equality to decide whether a row needs rebinding.
 */
package app.chat.message

import androidx.recyclerview.widget.DiffUtil
import jp.co.prirevia.joindatabase.model.Message

class MessageDiffCallback(
    private val oldList: List<MessageItem>,
    private val newList: List<MessageItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition].message
        val newItem = newList[newItemPosition].message

        // sequenceId decides only when both sides have one; if either is null, packetId decides,
        // so old null and new 42 still match on equal packetId.
        return if (oldItem.sequenceId != null && newItem.sequenceId != null) oldItem.sequenceId == newItem.sequenceId
                else oldItem.packetId == newItem.packetId
    }


    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
