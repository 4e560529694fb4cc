/*
 * Sends one plain text message to one chat as a single binder.sendText call and returns Unit. The
 * ChatType is mapped through XmppChatSender first, and failures come out as XmppException.
 */
package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException

internal class MessageSendAction(
    private val chatIdentifier: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val messageText: String,
    private val senderName: String,
) : MivaLia<Unit> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        binder.sendText(chatIdentifier, service.toXmppChatType(chatType), messageText, senderName)
        return Unit
    }
}
