package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException

internal class StampSendAction(
    private val chatIdentifier: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val stampBundleIdentifier: String,
    private val stampIdentifier: String,
    private val senderName: String,
) : MivaLia<Unit> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        // The chat type is converted on each execute. The bundle id precedes the stamp id in the
        // binder.sendStamp call.
        binder.sendStamp(chatIdentifier, service.toXmppChatType(chatType), stampBundleIdentifier, stampIdentifier, senderName)
        return Unit
    }
}
