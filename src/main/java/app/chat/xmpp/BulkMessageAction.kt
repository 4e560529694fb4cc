/*
 * Sends one text, under one sender name, to a list of chats in a single binder.sendBatch call and
 * returns Unit when it completes; an XmppException propagates to the caller.
 */
package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException

internal class BulkMessageAction(
    private val chatIdentifiers: List<String>,
    private val chatTypes: List<ChatType>,
    private val messageText: String,
    private val senderName: String,
    private val service: XmppChatSender,
) : MivaLia<Unit> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        val xmppChatTypes = chatTypes.map { service.toXmppChatType(it) }
        // Every identifier goes into this one batch call, not one send per chat.
        binder.sendBatch(chatIdentifiers, messageText, senderName)
        return Unit
    }
}
