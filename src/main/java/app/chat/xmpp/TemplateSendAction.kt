/*
 * Sends a message built from an I18nTemplate and an extras map to one chat through
 * binder.sendTemplatedMessage, and returns Unit.
 */
package app.chat.xmpp

import binding.XmppBinderApi as XmppBinder
import app.xmpp2.MivaLia
import java.io.IOException
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.i18n.I18nTemplate

internal class TemplateSendAction(
    private val chatIdentifier: String,
    private val service: XmppChatSender,
    private val chatType: ChatType,
    private val template: I18nTemplate,
    private val extras: Map<String, String>,
    private val senderName: String,
) : MivaLia<Unit> {
    /**
     * This execute also declares IOException, so callers must handle it as well as XmppException,
     * which the other send actions shown here do not require.
     */
    @Throws(IOException::class, XmppException::class)
    override fun execute(binder: XmppBinder): Unit? {
        binder.sendTemplatedMessage(chatIdentifier, service.toXmppChatType(chatType), template, extras, senderName)
        return Unit
    }
}
