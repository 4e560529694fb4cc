/*
 * Declares marking a chat, identified by JID and type, as read.
 */
package chat.domain

import app.error.Outcome
import jp.co.prirevia.join.domain.model.chat.ChatType

interface ChatService {
    fun markAsRead(chatJid: String, type: ChatType): Outcome<Unit>
}
