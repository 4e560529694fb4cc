/*
 * ChatService that marks chats as read by running a MarkChatReadTask on the XMPP connector and
 * returning its Outcome.
 */
package chat

import app.error.Outcome
import app.xmpp2.XmppServiceConnector
import chat.domain.ChatService
import jp.co.prirevia.join.domain.model.chat.ChatType

internal class XmppChatService(private val xmppClient: XmppServiceConnector) : ChatService {

    override fun markAsRead(chatIdentifier: String, chatType: ChatType): Outcome<Unit> {
        return xmppClient.runTask(MarkChatReadTask(chatIdentifier, this, chatType))
    }

}
