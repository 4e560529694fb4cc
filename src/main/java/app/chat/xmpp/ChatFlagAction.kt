package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException

internal class ChatFlagAction(
    private val chatJid: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val enabled: Boolean,
) : MivaLia<Unit> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        // The enabled flag goes straight to binder.fetchHistory, so one call serves both switching on and
        // switching off.
        binder.fetchHistory(chatJid, service.toXmppChatType(chatType), enabled)
        return Unit
    }
}
