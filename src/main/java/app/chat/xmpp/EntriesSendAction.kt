/*
 * Sends a map of named entries, with a gender value and a sender name, to one chat through
 * binder.sendMedicalInformation, and returns Unit.
 */
package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException

internal class EntriesSendAction(
    private val chatIdentifier: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val entries: Map<String, String>,
    private val gender: String,
    private val senderName: String,
) : MivaLia<Unit> {
    @Throws(XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        // The chat type is converted on each execute, so the action keeps the domain ChatType and
        // hands the XMPP form only to the binder.
        binder.sendMedicalInformation(chatIdentifier, service.toXmppChatType(chatType), entries, gender, senderName)
        return Unit
    }
}
