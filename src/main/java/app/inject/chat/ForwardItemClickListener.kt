/*
 * Passes a tap on a chat row to the owning view holder's send callback, with that chat's jid and
 * whether it is a group.
 */
package app.inject.chat

import android.view.View
import jp.co.prirevia.join.activities.chat.forward.ForwardChatViewHolder
import jp.co.prirevia.join.activities.chat.forward.ForwardDataItem.ChatItem

class ForwardItemClickListener(
    private val owner: ForwardChatViewHolder,
    private val chatItem: ChatItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.sendClickListener(chatItem.jid, chatItem.isGroup)
    }
}
