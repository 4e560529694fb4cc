/*
 * Turns an incoming chat message into a stored Message record and, for messages from other users,
 * a local broadcast. handleReceived calls buildMessage, saves the result through the shared
 * Messages object, and only then decides whether to broadcast. buildMessage diverts read receipts
 * into a ReadRecord and returns null for them and for acknowledged messages, so those are neither
 * saved nor broadcast. An attachment stream is copied into a cache file, and that file's path
 * becomes the message thumbnail.
 */
package app.messages.sync

import android.content.Context
import android.content.Intent
import chat.ChatSession
import app.database.ReadRecord
import app.inject.emgcase.DebugLog
import app.message.MessageContent
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import jp.co.prirevia.xmpp.tracker.EmergencyEvent
import org.apache.commons.io.IOUtils
import message.payload.I18nPayload
import message.payload.Content as Payload
import animation.factory.SerializationUtils
import app.util3.CacheFileUtils
import app.util3.LocalBroadcaster
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Common helper for processing messages and parts based on type and destination
 */
object MessageProcessor {

    @JvmStatic
    fun buildMessage(context: Context, content: MessageContent, bareJid: String, sess: ChatSession): Message? {
        val stamp = content.timestamp
        val sequenceNumber = content.sequenceNumber
        val stanzaId = content.stanzaId
        val serverId = content.subject
        val body = content.bodyText

        // A read receipt carries the read sequence number as its body text. It is recorded against
        // the sender's local part and this chat, and never becomes a Message.
        if ("application/x-read" == content.body.type) {
            DebugLog.trace()
            try {
                // A non-numeric body throws NumberFormatException, which is swallowed, so nothing
                // is saved but null is still returned.
                val readSequenceId = java.lang.Long.parseLong(content.body.body)
                val readFrom = content.from
                val r = ReadRecord()
                r.seqId = readSequenceId
                r.readFrom = readFrom.localpart
                r.chatJid = bareJid
                EmgCaseSaver.messages.saveMessageRead(r)
            } catch (nfe: NumberFormatException) {
            }

            return null
        }

        val contentPart = content.body
        // Stays empty when the part has no stream or the copy throws IOException, so the thumbnail
        // is stored as an empty string.
        var thumbnail = ""
        try {
            thumbnail = saveAttachment(context, contentPart)
        } catch (e: IOException) {
            DebugLog.trace()
        }

        if (content.isAcknowledged) {
            return null
        }

        val message = Message()
        // Internationalized payloads are stored by template name with no content type. Other
        // payloads keep their type and a null template, and handleReceived passes that template on
        // to the broadcast.
        if (contentPart is I18nPayload) {
            val template = contentPart.templateName
            message.contentType = null
            message.template = template
        } else {
            message.contentType = contentPart.type
            message.template = null
        }

        message.body = body
        // A null part body and a null subject are both stored as empty strings rather than null.
        message.content = if (contentPart.body != null) contentPart.body else ""
        message.account = sess.account.serverSettings.bareJid
        message.chatJid = bareJid
        message.date = stamp
        message.thumbnail = thumbnail
        message.serverId = if (serverId != null) serverId else ""
        message.sequenceId = sequenceNumber
        message.packetId = stanzaId
        message.fromUser = content.from.bareJid
        message.contentId = contentPart.name

        return message
    }

    @Throws(IOException::class)
    fun saveAttachment(context: Context, part: Payload): String {
        val content = part.openStream() ?: return ""

        val attachment = CacheFileUtils.createCacheFile(context)
        content.use {
            BufferedOutputStream(FileOutputStream(attachment)).use { os ->
                IOUtils.copy(content, os)
            }
        }
        return attachment.absolutePath
    }

    @Deprecated("")
    fun broadcastMessage(username: String?, chatJid: String?, displayName: String?, type: String,
                         content: String?, tmpl: String?, data: Map<String, String>?,
                         isPush: Boolean, fromJid: String?, body: String?) {
        val lbm = LocalBroadcaster.getInstance()
        var template = tmpl
        var contentType = type
        var patientId: String? = null
        var emgCaseId: String? = null
        var tenantName: String? = null

        if (type == "protocol/*") {
            // protocol events are mapped to "E<code>" for 0..8 and "C<code - 9>" for 9..19
            val event = SerializationUtils.deserialize(content) as EmergencyEvent?
            if (event != null) {
                // For example, code 4 gives E4 and code 12 gives C3; codes outside 0..19 keep the
                // passed template.
                val code: Int = event.code
                if (code >= 0 && code <= 8) {
                    template = "E$code"
                } else if (code >= 9 && code <= 19) {
                    template = "C" + (code - 9)
                }
                patientId = event.patientId
                emgCaseId = event.caseId
            }
        } else if (tmpl != null
                && (tmpl.startsWith("E") || tmpl.startsWith("C") && tmpl != I18nTemplate.CLINICAL_CASE.template)) {
            // Because && binds tighter than ||, the clinical case exclusion applies only to
            // templates starting with C.
            patientId = data?.get("patientid")
            emgCaseId = data?.get("emgcaseid")
            tenantName = data?.get("tenantname")
            contentType = "protocol/*"
        }

        // Untemplated case register, update and transfer payloads are deserialized as an EmgCase
        // to get their ids. Templated case messages read the ids from data instead.
        if (template == null
                && (contentType == "case/register" || contentType == "case/update" || contentType == "case/transfer")) {
            val ec = SerializationUtils.deserialize(content) as EmgCase?
            if (ec != null) {
                patientId = ec.patientId
                emgCaseId = ec.emgCaseId
                tenantName = ec.tenantName
            }
        } else if (template != null && (template == I18nTemplate.CASE_REGISTRATION_MESSAGE.template
                        || template == I18nTemplate.CASE_UPDATE_MESSAGE.template
                        || template == I18nTemplate.CASE_TRANSFER_MESSAGE.template)) {
            patientId = data?.get("patientid")
            emgCaseId = data?.get("emgcaseid")
            tenantName = data?.get("tenantname")
        }

        // A clinical case template with data sends the data map as JSON; a null content is sent as
        // an empty string.
        val intentContent = if (I18nTemplate.CLINICAL_CASE.template == template && data != null) {
            com.google.gson.Gson().toJson(data)
        } else {
            content
        }

        lbm.dispatch(Intent("jp.co.prirevia.xmpp.message.received")
                .putExtra("type", contentType)
                .putExtra("content", intentContent ?: "")
                .putExtra("body", body)
                .putExtra("username", username)
                .putExtra("display_name", displayName)
                .putExtra("chat_jid", chatJid)
                .putExtra("is_push", isPush)
                .putExtra("template", template)
                .putExtra("from", fromJid)
                .putExtra("patientId", patientId ?: "")
                .putExtra("emgCaseId", emgCaseId ?: "")
                .putExtra("tenantName", tenantName ?: ""))
    }

    @JvmStatic
    fun handleReceived(context: Context, chatSession: ChatSession, content: MessageContent, displayName: String?) {
        val chatJid = chatSession.address.bareJid
        val message = buildMessage(context, content, chatJid, chatSession) ?: return
        EmgCaseSaver.messages.saveMessage(message, true)

        // Messages sent by this account itself are saved but not broadcast.
        if (!message.fromUser.equals(message.account)) {
            broadcastMessage(chatSession.account.serverSettings.bareJid, chatJid, displayName,
                    content.body.type, content.body.body, message.template, null, false,
                    content.from.bareJid, content.bodyText)
        }
    }
}
