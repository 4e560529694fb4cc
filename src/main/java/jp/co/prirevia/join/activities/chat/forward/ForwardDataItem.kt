/*
 * Models the two kinds of forward row: a header naming a chat type with a count, and a chat
 * identified by jid with its current forward status.
 */
package jp.co.prirevia.join.activities.chat.forward

import jp.co.prirevia.join.domain.model.chat.ChatType

sealed class ForwardDataItem {
    data class HeaderItem(val chatType: ChatType,
                          val count: Int) : ForwardDataItem()

    data class ChatItem(val jid: String,
                        val name: String,
                        val avatarUrl: String?,
                        val isGroup: Boolean,
                        val status: ForwardStatus) : ForwardDataItem()
}
