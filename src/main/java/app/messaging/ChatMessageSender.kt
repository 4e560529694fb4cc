/*
 * Sends chat content over XMPP and reads or requests message history. Text, stamp,
 * medical-information and templated sends build a Content payload, and usually a
 * TemplatedNotification from buildTemplateRequest, then pass through sendWith and createChatTarget
 * into deliverMessage. deliverMessage can store the message locally first, then sends a Smack
 * stanza. Group chats go directly over the connection, and one-to-one chats go through the chat
 * holder. sendReply calls deliverMessage directly. sendBatch addresses one stanza to many JIDs
 * through MultipleRecipientManager. Each operation obtains the session by casting
 * waitForConnection() to XmppSessionManager. markRead and fetchHistory read the greenDAO Message
 * table. Smack failures are rethrown as XmppException.
 */
package app.messaging

import app.xmpp.address.JidFactory
import app.xmpp.address.XmppAddress as ServerSettings
import app.xmpp.address.XmppAddressImpl
import android.content.Context
import android.text.TextUtils
import chat.ChatSession
import app.messages.sync.MessageProcessor
import app.messages.sync.NetworkSessionManager
import app.persistence.DatabaseManager
import app.xmpp3.XmppSessionManager
import app.message.ChatMessage
import app.message.MessageWrapper as IncomingMessage
import app.message.EmgCaseMessageListener as MessageManager
import messageiq.HistoryRequestIq
import history.HistoryResponseIq
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.annotation.generated.AnnotationParserUtility
import jp.co.prirevia.xmpp.i18n.I18nExtraElement
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import logging.Logger
import extension.ChatMarkerExtension
import app.xmpp.notification.TemplatedNotification
import org.greenrobot.greendao.query.WhereCondition
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message as SmackMessage
import org.jivesoftware.smack.packet.id.StanzaIdUtil
import org.jivesoftware.smackx.address.MultipleRecipientManager
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException
import patient2.RecipientTarget
import message.payload.TextPayload
import message.payload.Content
import message.payload.ExtensionPayload
import message.payload.I18nPayload
import message.payload.MediaPayload
import message.payload.ReadPayload
import message.payload.StampPayload
import app.chat.action.ShareRequestIq
import app.chat.action.ShareResponseIq
import app.xmpp.account.XmppAccount as Config
import java.util.Collections
import java.util.Date

/**
 * Sends chat messages and handles direct communication with the server.
 */
open class ChatMessageSender : XmppBinderImpl, XmppOperations {

    constructor(context: Context, sessionManager: NetworkSessionManager, logger: Logger) : super(
        context,
        sessionManager,
        logger
    )

    /**
     * Works in two steps. First it sends a share request IQ, built from extras, to the exam
     * handler's JID and waits for the response. Then it sends a media message that references the
     * returned share id.
     */
    @Throws(XmppException::class)
    final override fun sendMedicalInformation(
        chatId: String,
        chatType: String,
        extras: Map<String, String>,
        gender: String,
        message: String
    ) {

        val sessionManager: XmppSessionManager  =  waitForConnection() as XmppSessionManager

        val recipient: RecipientTarget = sessionManager.examHandler

        val shareRequest: ShareRequestIq =
            AnnotationParserUtility.getInstanceForIq(ShareRequestIq::class.java)

        shareRequest.setTo(recipient.jid)
        shareRequest.initWithMap(extras)
        val response: ShareResponseIq =
            recipient.connection.sendRequest(shareRequest, ShareResponseIq::class.java)
        val shareId: String? = response.shareId

        // TextUtils.isEmpty treats both null and "" as missing, and either case fails with code
        // 404 before anything is sent to the chat.
        if (TextUtils.isEmpty(shareId)) {
            throw XmppException(
                "Server did not return share identifier.",
                404
            )
        }

        // The extras key "type" is forwarded as "xcatype". Any key absent from extras yields a
        // null value in the map.
        val medication = hashMapOf<String, String?>().apply {
            put("shareid", shareId)
            put("tenantid", extras["tenantid"])
            put("patientid", extras["patientid"])
            put("xcatype", extras["type"])
            put("gender", gender)
        }

        sendWith(
            chatId,
            chatType,
            MediaPayload(medication),
            buildTemplateRequest(I18nTemplate.MEDICAL_INFORMATION_MESSAGE, listOf(message), null),
            true
        )
    }

    /**
     * Picks the newest message in the chat whose sender column differs from the account column.
     * The comparison is raw SQL between two columns, not a value match. If there is no such
     * message or it lacks a sequence id, nothing is sent. Otherwise a read payload carrying that
     * id is sent without a template and without local storage.
     */
    @Throws(XmppException::class)
    final override fun markRead(chatId: String, chatType: String): Unit {
        // Latest message in the chat that was not sent by the own account.
        val message = DatabaseManager.daoSession?.messageDao?.queryBuilder()
            ?.where(
                MessageDao.Properties.ChatJid.eq(chatId),
                WhereCondition.StringCondition(MessageDao.Properties.FromUser.columnName + " <> " + MessageDao.Properties.Account.columnName)
            )
            ?.orderDesc(MessageDao.Properties.Date)
            ?.limit(1)
            ?.list()
            ?.firstOrNull() as Message?

        if (message?.sequenceId == null) return

        sendWith(chatId, chatType, ReadPayload(message.sequenceId.toString()), null, false)
    }

    @Throws(XmppException::class)
    final override fun fetchHistory(jid: String, chatType: String, synchronize: Boolean): Unit {

        val chat: ChatSession = createChatTarget(jid, chatType)

        do {
            // With synchronize set, the lowest stored sequence id is used, meaning the oldest
            // message. Otherwise the highest is used, meaning the newest.
            val sequenceId: Long? = if (synchronize) {
                (DatabaseManager.daoSession?.messageDao?.queryBuilder()
                    ?.where(MessageDao.Properties.ChatJid.eq(jid))
                    ?.orderAsc(MessageDao.Properties.SequenceId)
                    ?.limit(1)
                    ?.list()
                    ?.firstOrNull() as Message?)
                    ?.sequenceId
            } else {
                (DatabaseManager.daoSession?.messageDao?.queryBuilder()
                    ?.where(MessageDao.Properties.ChatJid.eq(jid))
                    ?.orderDesc(MessageDao.Properties.SequenceId)
                    ?.limit(1)
                    ?.list()
                    ?.firstOrNull() as Message?)
                    ?.sequenceId
            }

            val sessionManager: XmppSessionManager = waitForConnection() as XmppSessionManager

            // Without a stored message, fetch from the server without a starting sequence id.
            if (sequenceId == null) {
                // When the chat has no stored message, a single request is made with true as the
                // third argument, whatever synchronize was, and the loop ends.
                sessionManager.fetchMessageHistory(chat, null, true)
                return
            }

            // Keep fetching while full pages of 20 messages are returned.
            val fetchCount: Int = sessionManager.fetchMessageHistory(chat, sequenceId, synchronize)
        } while (!synchronize && fetchCount >= 20)
    }

    @Throws(XmppException::class)
    final override fun sendStamp(
        chatId: String,
        chatType: String,
        bundleId: String,
        stampId: String,
        text: String
    ) {
        // The stamp and bundle ids travel as template extras in addition to the StampPayload.
        val headers = hashMapOf<String, String>().apply {
            put("stamp-id", stampId)
            put("bundle-id", bundleId)
        }
        sendWith(chatId, chatType, StampPayload(bundleId, stampId), buildTemplateRequest(I18nTemplate.STAMP_MESSAGE, listOf(text), headers), true)
    }

    @Throws(XmppException::class)
    final override fun fetchMessage(jid: String, chatType: String, id: String): IncomingMessage? {

        val chat = createChatTarget(jid, chatType)

        // createChatTarget runs first, so an unknown chat type fails before the IQ is built.
        val manager: MessageManager = (waitForConnection() as XmppSessionManager).messageHandler
        val iq = AnnotationParserUtility.getInstanceForIq(HistoryRequestIq::class.java)
        iq.setTo(manager.localJid)

        iq.setData(chat.address.bareJid, chat.type, id, "1")

        val stanza: IQ = manager.sessionStore.sendIq(iq)
        // Any other IQ type in reply is treated as a protocol error.
        if (stanza !is HistoryResponseIq) {
            throw XmppException("Expected message history IQ response.")
        }

        val messages: Set<*> = Collections.unmodifiableSet(stanza.messages)

        // Only the first element the set's iterator yields is returned. An empty result set raises
        // NoSuchElementException, which becomes null.
        return try {
            val message = messages.iterator().next() as SmackMessage
            IncomingMessage(message)
        } catch (e: NoSuchElementException) {
            null
        }
    }

    @Throws(XmppException::class)
    final override fun sendText(chatId: String, chatType: String, message: String, title: String) {
        // Template arguments are the title followed by the message text.
        sendWith(chatId, chatType, TextPayload(message), buildTemplateRequest(I18nTemplate.TEXT_MESSAGE, listOf(title, message), null),true)
    }

    @Throws(XmppException::class)
    final override fun sendBatch(
        chatIds: List<String>,
        message: String,
        title: String
    ) {
        // An empty recipient list returns before waiting for a connection.
        if (chatIds.isEmpty()) return

        val templateArguments = listOf(title, message)

        val payload = TextPayload(message)
        val content = buildTemplateRequest(I18nTemplate.TEXT_MESSAGE, templateArguments, null)

        val sessionManager: XmppSessionManager =  waitForConnection() as XmppSessionManager

        val config: Config = sessionManager.config
        val original: ServerSettings = config.serverSettings
        val sent = Date()
        val id: String? = StanzaIdUtil.newStanzaId()

        val manager: MessageManager = sessionManager.messageHandler

        val stanza = SmackMessage()
        if (id != null) {
            stanza.stanzaId = id
        }
        val isExtension: Boolean = (payload as Any) is ExtensionPayload
        // Extension payloads go in as a stanza extension, and other payloads put the raw message
        // into the body. The template notification is added in both cases.
        if (isExtension) {
            stanza.addExtension((payload as Any as ExtensionPayload).getExtension())
        }
        if (!isExtension) {
            stanza.body = message
        }
        stanza.addExtension(content)

        try {
            val participants = ArrayList<Jid>()
            for (chatId in chatIds) {
                try {
                    // Recipients whose id cannot become a bare JID are silently dropped, so the
                    // send goes only to the valid ones.
                    participants.add(JidFactory.toBareJid(chatId))
                } catch (e: XmppException) {
                    // Recipients with an invalid JID are skipped.
                }
            }

            // All ids are used as "to" addresses. The cc, bcc, reply-to and reply-room arguments
            // are left null, and the final true marks the message as not expecting replies.
            MultipleRecipientManager.send(manager.connection, stanza, participants, null, null, null, null, true)
        } catch (e: XMPPException.XMPPErrorException) {
            throw XmppException(e)
        } catch (e: SmackException.NoResponseException) {
            throw XmppException(e)
        } catch (e: SmackException.NotConnectedException) {
            throw XmppException(e)
        } catch (e: SmackException.FeatureNotSupportedException) {
            throw XmppException(e)
        } catch (e: InterruptedException) {
            throw XmppException(e)
        }


        stanza.stanzaId
    }

    @Throws(XmppException::class)
    final override fun sendReply(
        recipientJid: String,
        sessionType: String,
        groupName: String?,
        message: Message,
        text: String,
        sender: String
    ) {
        // reply_id is always set. reply_seq is set only when the replied message has a sequence
        // id, and group_name only when one is given.
        val headers = hashMapOf<String, String>().apply {
            put("reply_id", message.serverId)
            message.sequenceId?.let { put("reply_seq", it.toString()) }
            if (groupName != null) {
                put("group_name", groupName)
            }
        }
        val content = buildTemplateRequest(I18nTemplate.REPLY_MESSAGE, listOf(sender, text), headers)
        // Template arguments are the sender then the text. The reply is stored locally before
        // sending.
        deliverMessage(createChatTarget(recipientJid, sessionType), TextPayload(text), content, true)
    }

    @Throws(XmppException::class)
    final override fun sendTemplatedMessage(
        chatId: String,
        chatType: String,
        mode: I18nTemplate,
        headers: Map<String, String>,
        message: String
    ) {
        val content = buildTemplateRequest(mode, listOf(message), headers)
        // The notification itself is the payload here, wrapped in I18nPayload, so no separate
        // attachment is passed.
        sendWith(chatId, chatType, I18nPayload(content), null, true)
    }

    /**
     * Waits for a connection to get the account config. Only the types "chat" and "groupchat" are
     * accepted. Any other value, including null, throws IllegalStateException rather than
     * XmppException.
     */
    @Throws(XmppException::class)
    fun createChatTarget(id: String, type: String?): ChatSession {
        val sessionManager: XmppSessionManager  =  waitForConnection() as XmppSessionManager
        val config: Config = sessionManager.config
        val targetAddress: XmppAddressImpl = XmppAddressImpl(id)


        return when (type) {
            "chat" -> ChatSession(targetAddress, config, "chat")
            "groupchat" ->  ChatSession(targetAddress, config, "groupchat")
            else -> throw IllegalStateException("Null or unknown chat type.")
        }
    }

    /**
     * Every notification uses the "normal" mode and takes the arguments in the given order. Each
     * header becomes one I18nExtraElement. With null headers, no extras are set at all.
     */
    @Throws(XmppException::class)
    fun buildTemplateRequest(
        mode: I18nTemplate,
        message: List<String>,
        headers: Map<String, String>?
    ): TemplatedNotification {
        val sessionManager: XmppSessionManager = waitForConnection() as XmppSessionManager

        // Create new request component and configure it based on the caller input.
        val notification = (AnnotationParserUtility.getInstanceFor(TemplatedNotification::class.java)
            ?: throw XmppException("Request component class does not exist.")) as TemplatedNotification

        notification.setTemplateName(mode.template)
        notification.setTemplateArguments(message)
        notification.setNotificationMode("normal")

        val extras: MutableList<I18nExtraElement> = ArrayList()
        if (headers != null) {
            for (header in headers.entries) {
                val extra: I18nExtraElement = (AnnotationParserUtility.getInstanceFor(I18nExtraElement::class.java)
                    ?: throw XmppException("Request component class does not exist.")) as I18nExtraElement

                // Media identifiers are not included in push notifications.
                if (header.key.equals("media-id")) {
                    extra.setInPush(false)
                } else {
                    extra.setInPush(true)
                }
                extra.setKey(header.key)
                extra.setValue(header.value)
                extras.add(extra)
                // The same growing list is set on every iteration, so after the last header the
                // notification holds all of them. For example, two headers cause two calls, and
                // the final list has two elements.
                notification.setExtras(extras)
            }
        }
        return notification
    }

    @Throws(XmppException::class)
    fun sendWith(
        id: String,
        type: String,
        extension: Content?,
        content: TemplatedNotification?,
        saveLocally: Boolean
    ) {
        deliverMessage(createChatTarget(id, type),extension, content, saveLocally)
    }

    /**
     * Order matters here. The optional local save comes first, then the stanza is built and sent,
     * and finally the stanza id is copied back into the ChatMessage. The extension is dereferenced
     * with !!, so it must not be null.
     */
    @Throws(XmppException::class)
    fun deliverMessage(
        targetAddress: ChatSession,
        extension: Content?,
        content: TemplatedNotification?,
        saveLocally: Boolean
    ) {

        val sessionManager: XmppSessionManager  =  waitForConnection() as XmppSessionManager
        // Prepare the message object.
        val original: ServerSettings  = sessionManager.config.serverSettings
        val message: ChatMessage = ChatMessage(original, extension!!)
        message.attachment = content

        // If the message should be saved locally, post the message now.
        if (saveLocally) {
            // Because storage happens before sending, the local copy already exists if the send
            // below throws.
            MessageProcessor.handleReceived(
                context,targetAddress, message,"")
        }

        val messageManager: MessageManager = sessionManager.messageHandler


        val isGroupChat = "groupchat" == targetAddress.type

        val stanza: SmackMessage = SmackMessage()
        val stanzaId: String? = message.stanzaId
        // A stanza id already on the ChatMessage is reused, so the stored copy and the sent stanza
        // share it.
        if (stanzaId != null) {
            stanza.stanzaId = stanzaId
        }

        if (isGroupChat)
        {
            // Group chats set the recipient bare JID, the sender full JID and the groupchat type
            // explicitly. For one-to-one chats these are left to the chat object used for sending.
            val to: BareJid = try {
                JidCreate.bareFrom(targetAddress.address.bareJid)
            } catch (e: XmppStringprepException) {
                throw XmppException("Invalid JID.")
            }

            stanza.to = to
            stanza.from = JidFactory.toJid(original.fullJid)
            stanza.type = SmackMessage.Type.groupchat
        }

        if (isGroupChat) {
            if(extension is ExtensionPayload)  {
                stanza.addExtension(extension.getExtension())
                // Group chats get a fixed fallback body alongside the extension, while one-to-one
                // extension payloads carry no body.
                stanza.body = "Unsupported Media File"
            } else {
                stanza.body = extension!!.toString()
            }
        }else {
            val isExtension: Boolean = extension is ExtensionPayload
            if (isExtension) {
                stanza.addExtension((extension as ExtensionPayload).getExtension())
            }
            if (!isExtension) {
                stanza.body = extension!!.toString()
            }
        }

        // A chat marker extension is added only for one-to-one messages flagged as acknowledged.
        if (!isGroupChat && message.acknowledged) {
          val acknowledgementExtension = AnnotationParserUtility.getInstanceForExtension(ChatMarkerExtension::class.java)
           stanza.addExtension(acknowledgementExtension)
        }
        if (message.attachment != null) {
            stanza.addExtension(message.attachment)
        }

        if (isGroupChat)
        {
            val manager = messageManager.sessionStore

            try {
                // Group messages go straight onto the connection, and both failures become the
                // same "Not connected." error. One-to-one messages go through the chat for the
                // bare JID, and those failures keep their cause.
                manager.connection.sendStanza(stanza)
            } catch (e: SmackException.NotConnectedException) {
                throw XmppException("Not connected.")
            } catch (e: InterruptedException) {
                throw XmppException("Not connected.")
            }

        }else {
            try {
                messageManager.chatHolder.getChat(targetAddress.address.bareJid).sendMessage(stanza)
            } catch (e: SmackException.NotConnectedException) {
                throw XmppException(e)
            } catch (e: InterruptedException) {
                throw XmppException(e)
            }
        }

        // The id the stanza carries after sending is written back into the ChatMessage.
        message.stanzaId =stanza.stanzaId
    }

}
