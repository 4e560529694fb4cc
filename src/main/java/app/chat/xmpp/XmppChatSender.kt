/*
 * Implements the ChatMessenger operations by packing each call's arguments into an action object
 * and running it through the connector's runTask, whose Outcome is returned to the caller. Every
 * action gets this sender as its service. Two methods do more than forward: sendTemplatedMessage
 * first parses the message content as a JSON map of strings, and sendWithParameters rewrites some
 * failure codes before returning. The class holds no state beyond the connector, so calls need no
 * particular order.
 */
package app.chat.xmpp

import app.error.ErrorInfo
import app.error.Outcome
import app.message.MessageWrapper as IncomingMessage
import app.xmpp2.XmppServiceConnector
import chat.sender.ChatMessenger
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class XmppChatSender(
    val xmppClient: XmppServiceConnector
) : ChatMessenger {

    /**
     * Subclassing TypeToken keeps the Map<String, String> type arguments available at runtime, so
     * Gson builds a typed map and not a raw one.
     */
    class StringMapTypeToken : TypeToken<Map<String, String>>()


    override fun sendTemplatedMessage(chatIdentifier: String, chatType: ChatType, message: Message, template: I18nTemplate, senderName: String): Outcome<Unit> {
        /**
         * Content must be a JSON object with string values; malformed JSON makes Gson throw here,
         * before any task runs, so the caller gets an exception rather than a failed Outcome.
         */
        val entries = Gson().fromJson<Map<String, String>>(message.content, StringMapTypeToken().type)
        return xmppClient.runTask(
            TemplateSendAction(
                chatIdentifier = chatIdentifier,
                service = this,
                chatType = chatType,
                template = template,
                extras = entries,
                senderName = senderName
            )
        )
    }

    override fun sendWithParameters(chatIdentifier: String, chatType: ChatType, entries: Map<String, String>, gender: String, senderName: String): Outcome<Unit> {
        val outcome = xmppClient.runTask(
            EntriesSendAction(
                chatIdentifier = chatIdentifier,
                service = this,
                chatType = chatType,
                entries = entries,
                gender = gender,
                senderName = senderName
            )
        )
        // For example, a failure with code -5 becomes a new Outcome carrying the same error info
        // with code -25, while a failure with -7 and every success are returned as they are.
        return when {
            !outcome.isSuccess() -> {
                val info = outcome.error
                when (info.errorCode) {
                    // Errors -6 and -5 are both reported as error -25
                    -6, -5 -> Outcome<Unit>(ErrorInfo.withErrorCode(info, -25))
                    else -> outcome
                }
            }
            else -> outcome
        }
    }

    /**
     * Despite the name, no text is sent: this builds a StampSendAction from the bundle and stamp
     * identifiers.
     */
    override fun sendText(chatIdentifier: String, chatType: ChatType, stampBundleIdentifier: String, stampIdentifier: String, senderName: String): Outcome<Unit> {
        return xmppClient.runTask(
            StampSendAction(
                chatIdentifier = chatIdentifier,
                service = this,
                chatType = chatType,
                stampBundleIdentifier = stampBundleIdentifier,
                stampIdentifier = stampIdentifier,
                senderName = senderName
            )
        )
    }

    override fun sendNotification(chatIdentifier: String, chatType: ChatType, messageText: String, senderName: String): Outcome<Unit> {
        return xmppClient.runTask(
            MessageSendAction(
                chatIdentifier = chatIdentifier,
                service = this,
                chatType = chatType,
                messageText = messageText,
                senderName = senderName
            )
        )
    }

    /**
     * Both lists go to a single BulkMessageAction, so the whole group is one task and the caller
     * gets one Outcome for all targets.
     */
    override fun sendToGroup(chatIdentifiers: List<String>, chatTypes: List<ChatType>, messageText: String, senderName: String): Outcome<Unit> {
        return xmppClient.runTask(BulkMessageAction(chatIdentifiers, chatTypes, messageText, senderName, this@XmppChatSender))
    }

    /**
     * messageText may be null and is passed on unchanged, together with the original message and
     * the reply.
     */
    override fun sendMessage(chatIdentifier: String, chatType: ChatType, messageText: String?, message: Message, reply: String, senderName: String): Outcome<Unit> {
        return xmppClient.runTask(
            MessageReplyAction(
                chatIdentifier = chatIdentifier,
                service = this,
                chatType = chatType,
                messageText = messageText,
                message = message,
                reply = reply,
                senderName = senderName
            )
        )
    }

    /**
     * Success can still carry null, since the result type is a nullable message.
     */
    override fun loadHistory(chatJid: String, chatType: ChatType, messageServerId: String): Outcome<IncomingMessage?> {
        return xmppClient.runTask(
            MessageFetchAction(
                messageServerId = messageServerId,
                service = this@XmppChatSender,
                chatType = chatType,
                chatJid = chatJid
            )
        )
    }

    override fun setMuted(chatJid: String, chatType: ChatType, muted: Boolean): Outcome<Unit> {
        // The muted argument is passed as the action's enabled flag.
        return xmppClient.runTask(ChatFlagAction(service = this@XmppChatSender, chatJid = chatJid, chatType = chatType, enabled = muted))
    }

    /**
     * DIRECT maps to "chat"; every other ChatType maps to "groupchat".
     */
    fun toXmppChatType(type: ChatType): String = if (type == ChatType.DIRECT) "chat" else "groupchat"


}
