/*
 * Converts and inspects chat Message records. getSenderName and isFromUser treat call messages
 * specially: they read the caller's userId from the JSON content with Gson and fall back to
 * fromUser when parsing fails. toRepliedMessage builds a Message from a MessageWrapper on the IO
 * dispatcher, where it also calls saveAttachment.
 */
package jp.co.prirevia.join.extensions

import android.content.Context
import app.messages.sync.MessageProcessor
import jp.co.prirevia.join.activities.chat.viewholders.CallViewHolder.ChatMessageCallItem
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.inject.emgcase.DebugLog
import app.message.MessageWrapper
import message.payload.I18nPayload
import java.io.IOException
import com.google.gson.reflect.TypeToken
import app.ui.util.CallMessageTypeToken

fun Message.getSenderName(): String {
    if (template == I18nTemplate.CALL_MESSAGE_TYPE.template) {
        try {
            val type = object : TypeToken<ChatMessageCallItem>() {}.type
            val content: ChatMessageCallItem = Gson().fromJson(this.content, type)
            // Joins the call's userId with the domain part of fromUser, e.g. userId "u1" and
            // fromUser "a@h" give "u1@h"; a fromUser without "@" gives "u1@".
            return content.userId + "@" + (fromUser.split("@").getOrNull(1) ?: "")
        } catch (e: Exception) {
        }
    }
    return fromUser
}

suspend fun MessageWrapper.toRepliedMessage(context: Context): Message {
    val payload = body
    return withContext(Dispatchers.IO) {
        Message().apply {
            this.id = sequenceNumber
            // I18n payloads keep their template name and no content type, and every other payload
            // keeps its type and no template, so only one of the two is set.
            when (payload) {
                is I18nPayload -> {
                    this.template = payload.templateName
                    this.contentType = null
                }

                else -> {
                    this.contentType = payload.type
                    this.template = null
                }
            }
            this.body = bodyText
            this.content = payload.body ?: ""
            this.read = true
            this.date = this@toRepliedMessage.timestamp
            // An IOException while saving the attachment is logged and sets the thumbnail to "" so
            // the conversion still completes.
            this.thumbnail = try {
                MessageProcessor.saveAttachment(context, payload)
            } catch (e: IOException) {
                DebugLog.log()
                ""
            }
            serverId = this@toRepliedMessage.subject ?: ""
            this.sequenceId = this@toRepliedMessage.sequenceNumber
            packetId = this@toRepliedMessage.stanzaId
            fromUser = from.bareJid
            contentId = payload.name
        }
    }
}

fun Message.isFromUser(userJid: String): Boolean {
    if (template == I18nTemplate.CALL_MESSAGE_TYPE.template) {
        // Falls back to the sender check when the call content cannot be read
        val isCaller: Boolean? = try {
            // For example, userId "u1" matches "u1" and "u1@h" but not "u12@h", because the
            // character after the prefix must be "@".
            val callMessageContent: ChatMessageCallItem =
                Gson().fromJson(content, CallMessageTypeToken().type)
            // userJid matches when it equals the call's userId or is that userId followed by "@".
            userJid.startsWith(callMessageContent.userId) &&
                (userJid.length == callMessageContent.userId.length ||
                    userJid[callMessageContent.userId.length] == '@')
        } catch (e: Exception) {
            null
        }
        if (isCaller != null) {
            return isCaller
        }
    }
    return fromUser == userJid
}
