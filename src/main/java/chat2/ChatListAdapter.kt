package chat2

import android.content.Context
import androidx.recyclerview.widget.o_2
import chat.domain.Chat
import app.databinding.ToolbarBinding
import jp.co.prirevia.join.R
import listitem.SimpleItemListAdapter

class ChatListAdapter(context: Context) : SimpleItemListAdapter<Chat, ToolbarBinding>(
    context,
    R.layout.list_view_item_chat,
    3
) {

    override fun createDifferConfig(): o_2.e_2<Chat> {
        return ChatDiffCallback()
    }

    /**
     * No header is shown, so the title stays empty.
     */
    override fun shouldShowHeader(): Boolean {
        return false
    }

    override fun getTitle(): String {
        return ""
    }

    private class ChatDiffCallback : o_2.e_2<Chat>() {

        override fun a(oldItem: Chat, newItem: Chat): Boolean {
            // Chats match here when subtitle and title agree, whatever their other fields.
            return oldItem.subtitle == newItem.subtitle && oldItem.title == newItem.title
        }

        override fun b(oldItem: Chat, newItem: Chat): Boolean {
            // Here the whole object must be equal.
            return oldItem == newItem

        }
    }
}
