/*
 * Compares two snapshots of forward rows for DiffUtil. Headers match by chatType, chats match by
 * jid, and a header never matches a chat. When a matched chat's status changes, the new status
 * becomes the payload, so the adapter redraws only the send control.
 */
package jp.co.prirevia.join.activities.chat.forward

import androidx.recyclerview.widget.DiffUtil

class ForwardDiffCallback(private val oldList: List<ForwardDataItem>,
                          private val newList: List<ForwardDataItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Data class equality compares every field, so a change in name, avatar or status counts
        // as changed contents.
        return if (oldItem is ForwardDataItem.HeaderItem && newItem is ForwardDataItem.HeaderItem) {
            oldItem == newItem
        } else if (oldItem is ForwardDataItem.ChatItem && newItem is ForwardDataItem.ChatItem) {
            oldItem == newItem
        } else {
            false
        }
    }

    /**
     * This decides identity, so a chat whose status changes keeps its row and is animated as a
     * change rather than as a removal and an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        when {
            oldList[oldItemPosition] is ForwardDataItem.HeaderItem && newList[newItemPosition] is ForwardDataItem.HeaderItem -> {
                (oldList[oldItemPosition] as ForwardDataItem.HeaderItem).chatType == (newList[newItemPosition] as ForwardDataItem.HeaderItem).chatType
            }
            oldList[oldItemPosition] is ForwardDataItem.ChatItem &&
                    newList[newItemPosition] is ForwardDataItem.ChatItem -> {
                (oldList[oldItemPosition] as ForwardDataItem.ChatItem).jid == (newList[newItemPosition] as ForwardDataItem.ChatItem).jid
            }
            else -> false
        }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is ForwardDataItem.ChatItem && newItem is ForwardDataItem.ChatItem -> {
                // The result is null when the status is unchanged, for example when only the name
                // changed. In that case no payload is passed and the adapter does a full bind.
                if (oldItem.status != newItem.status) newItem.status else null
            }
            else -> null
        }
    }
}
