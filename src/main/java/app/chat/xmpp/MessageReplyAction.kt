/*
 * Sends a reply into one chat through binder.sendReply and returns Unit. The call carries the
 * replied-to Message, the reply string, an optional message text and the sender name.
 */
package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.XmppException

internal class MessageReplyAction(
    private val chatIdentifier: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val messageText: String?,
    private val message: Message,
    private val reply: String,
    private val senderName: String,
) : MivaLia<Unit> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        binder.sendReply(chatIdentifier, service.toXmppChatType(chatType), messageText, message, reply, senderName)
        return Unit
    }
}
