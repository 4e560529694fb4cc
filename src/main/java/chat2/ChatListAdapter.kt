/*
 * Shows chats as list rows with a fixed layout, no header and an empty title. Its diff callback
 * tells rows apart during list updates.
 */
package chat2

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import chat.domain.Chat
import app.databinding.ToolbarBinding
import jp.co.prirevia.join.R
import listitem.SimpleItemListAdapter

class ChatListAdapter(context: Context) : SimpleItemListAdapter<Chat, ToolbarBinding>(
    context,
    R.layout.list_view_item_chat,
    3
) {

    override fun createDifferConfig(): DiffUtil.ItemCallback<Chat> {
        return ChatDiffCallback()
    }

    override fun shouldShowHeader(): Boolean {
        return false
    }

    override fun getTitle(): String {
        return ""
    }

    private class ChatDiffCallback : DiffUtil.ItemCallback<Chat>() {

        /**
         * Identity is subtitle plus title, not jid, so two chats sharing both count as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: Chat, newItem: Chat): Boolean {
            return oldItem.getSubtitle() == newItem.getSubtitle() && oldItem.getTitle() == newItem.getTitle()
        }

        /**
         * Content is compared with the chat's own equality, so any differing field marks the row
         * as changed.
         */
        override fun areContentsTheSame(oldItem: Chat, newItem: Chat): Boolean {
            return oldItem == newItem

        }
    }
}
