/*
 * Looks up one message in a chat by its server id and hands back the result, possibly null, as the
 * action's value. The domain ChatType is first mapped to its XMPP form through the shared
 * XmppChatSender.
 */
package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException
import app.message.MessageWrapper as IncomingMessage

internal class MessageFetchAction(
    private val chatJid: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val messageServerId: String,
) : MivaLia<IncomingMessage?> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): IncomingMessage? {
        // Returns whatever binder.fetchMessage yields. The other actions return Unit, and an XmppException
        // propagates unchanged.
        return binder.fetchMessage(chatJid, service.toXmppChatType(chatType), messageServerId)
    }
}
