/*
 * XMPP task that marks a chat as read through the binder, choosing the message type from the chat
 * type.
 */
package chat

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException

internal class MarkChatReadTask(
    private val chatIdentifier: String,
    private val chatService: XmppChatService,
    private val chatType: ChatType
) : MivaLia<Unit> {

    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder) {
        // DIRECT chats use the "chat" type and every other ChatType uses "groupchat"; an
        // XmppException propagates to the caller.
        binder.markRead(
            chatIdentifier,
            if (chatType == ChatType.DIRECT) {
                "chat"
            } else {
                "groupchat"
            }
        )
    }

}
