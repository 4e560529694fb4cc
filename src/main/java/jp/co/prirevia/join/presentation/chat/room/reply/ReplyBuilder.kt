/*
 * Builds the argument Bundle for a reply preview of a quoted chat message: a bold HTML title
 * naming the sender and the replied user, a description chosen by message type, and a thumbnail
 * path or file Uri for some media types. getRepliedMessage first resolves the quoted message by
 * its server id, and build then turns that message and its type into the Bundle. build hands the
 * description to the companion's getRepliedDescription, which takes every input as a parameter
 * instead of reading instance state. Kick details and stamp Uris come from the suspend lambdas
 * passed to the constructor.
 */
package jp.co.prirevia.join.presentation.chat.room.reply

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import caseevent.CaseEventMessages
import java.io.File
import java.util.Locale
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.join.activities.chat.viewholders.CallViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.InfoViewHolder
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.CaseEventInfo
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.extensions.getSenderName
import jp.co.prirevia.join.extensions.toRepliedMessage
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.xmpp.tracker.EmergencyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import message.payload.MediaPayload
import app.persistence.DatabaseManager
import animation.factory.SerializationUtils
import app.ui.util.getStringUpperCase

/**
 * getKickDetails is passed on as the bundle provider used only when formatting TYPE_INFO
 * descriptions, and addStampUriExtra is called only for TYPE_STAMP to write into the Bundle that
 * build returns.
 */
class ReplyBuilder(
    private val app: Context,
    private val chatId: String,
    private val localUserJid: String,
    private val messageApplicationService: MessageApplicationService,
    private val getKickDetails: suspend (message: Message) -> Bundle,
    private val addStampUriExtra: suspend (bundle: Bundle, message: Message) -> Unit
) {

    /**
     * Keyed by the replied message's server id. Only non-null lookups are stored and the shown
     * code never removes entries, so a message that was not found is searched again on every call.
     */
    private val repliedMessageCache = HashMap<String, Message>()

    suspend fun build(
        originalMessage: Message,
        messageSenderName: String,
        repliedUserName: String,
        type: MessageTypes
    ): Bundle {
        // Each branch yields a type-specific title or null, and any null falls through to the
        // generic "reply to" string built from both names. For example, a TYPE_CASE message whose
        // contentType is not one of the three listed values gets the generic title.
        val info = when (type) {
            MessageTypes.TYPE_CASE -> {
                when (originalMessage.contentType) {
                    "case/register" -> app.getString(
                        R.string.join_web_reply_title_case_registration,
                        "<b>$messageSenderName</b>"
                    )
                    "case/update" -> app.getString(
                        R.string.join_web_reply_title_case_update,
                        "<b>$messageSenderName</b>"
                    )
                    "case/transfer" -> app.getString(
                        R.string.join_web_reply_title_case_transfer,
                        "<b>$messageSenderName</b>"
                    )
                    else -> null
                }
            }
            MessageTypes.TYPE_INFO -> app.getString(
                R.string.join_web_reply_title_group_update,
                "<b>$messageSenderName</b>"
            )
            MessageTypes.TYPE_PROTOCOL -> app.getString(
                R.string.join_web_reply_title_emergency_event,
                "<b>$messageSenderName</b>"
            )
            // Clinical cases use only the replied user's bold name as the title, with no string
            // resource.
            MessageTypes.TYPE_CLINICAL_CASE -> {
                "<b>$repliedUserName</b>"
            }
            else -> null

        } ?: app.getString(
            R.string.join_web_reply_to,
            "<b>$messageSenderName</b>",
            "<b>$repliedUserName</b>"
        )

        // getKickDetails becomes the bundleProvider here, so it is only invoked when the type is
        // TYPE_INFO.
        val description = getRepliedDescription(app, localUserJid, type, originalMessage, repliedUserName, getKickDetails)
        // ARG_INFO is never null because of the elvis fallback above.
        val bundle: Bundle =
            bundleOf(
                "ARG_REPLIED_SERVER_ID" to originalMessage.serverId,
                "ARG_INFO" to info,
                "ARG_DESCRIPTION" to description
            )
        // Only these four types add a media extra. Image and video store the thumbnail string
        // as-is, even if it is null.
        when (type) {
            MessageTypes.TYPE_IMAGE -> bundle.putString("ARG_MEDIA", originalMessage.thumbnail)
            MessageTypes.TYPE_VIDEO -> bundle.putString("ARG_MEDIA", originalMessage.thumbnail)
            MessageTypes.TYPE_STAMP -> addStampUriExtra(bundle, originalMessage)
            MessageTypes.TYPE_DICOM -> {
                // ARG_DICOM is set only when the thumbnail file exists on disk, so a missing local
                // file leaves the key absent rather than holding a broken Uri.
                originalMessage.thumbnail?.let { thumbnail ->
                    val file = File(thumbnail)
                    if (file.exists()) {
                        bundle.putParcelable("ARG_DICOM", Uri.fromFile(file))
                    }
                }
            }
            else -> {}
        }
        return bundle
    }

    // Looks the message up in the cache, then the local database, then on the server.
    suspend fun getRepliedMessage(replyId: String): Message? {
        val fromCache = repliedMessageCache[replyId]
        // The elvis chain means a null at any DB step, including a null daoSession, moves on to
        // the server search. The DB query is limited to this chat and matches on server id.
        val originalMessage: Message? = fromCache ?: withContext(Dispatchers.IO) {
            DatabaseManager.daoSession?.messageDao?.queryBuilder()
                ?.where(
                    MessageDao.Properties.ChatJid.eq(chatId),
                    MessageDao.Properties.ServerId.eq(replyId)
                )
                ?.list()
                ?.firstOrNull()
        } ?: withContext(Dispatchers.IO) {
            messageApplicationService.searchMessage(chatId, replyId).value?.toRepliedMessage(app)
        }
        // When the value came from the cache the key already exists, so this only stores fresh DB
        // or server results.
        if (originalMessage != null && !repliedMessageCache.containsKey(replyId)) {
            repliedMessageCache[replyId] = originalMessage
        }
        return originalMessage
    }

    companion object {
        suspend fun getRepliedDescription(
            app: Context,
            localUserJid: String,
            type: MessageTypes,
            message: Message,
            repliedMessageSenderName: String,
            bundleProvider: suspend (message: Message) -> Bundle
        ): String = when (type) {
            // Plain text and replies show the raw body unchanged.
            MessageTypes.TYPE_TEXT, MessageTypes.TYPE_REPLY -> message.body
            MessageTypes.TYPE_INFO -> {
                // Info messages reuse InfoViewHolder's formatter with the provider's bundle, then
                // are uppercased in the default locale.
                val bundle: Bundle = bundleProvider(message)
                val formattedMessage =
                    InfoViewHolder.formatter.formatMessage(
                        message,
                        app,
                        repliedMessageSenderName,
                        bundle
                    )
                formattedMessage.uppercase(Locale.getDefault())
            }

            // Media types show only a localized uppercase label, not their content.
            MessageTypes.TYPE_DICOM -> app.getStringUpperCase(R.string.join_dicom_image)
            MessageTypes.TYPE_IMAGE -> app.getStringUpperCase(R.string.join_image)
            MessageTypes.TYPE_PDF -> app.getStringUpperCase(R.string.file)
            MessageTypes.TYPE_AUDIO -> app.getStringUpperCase(R.string.join_audio)
            MessageTypes.TYPE_VIDEO -> app.getStringUpperCase(R.string.video)
            MessageTypes.TYPE_STAMP -> app.getStringUpperCase(R.string.join_stamp)
            MessageTypes.TYPE_CASE -> {
                // The safe cast returns null for any other deserialized type, which then shows
                // unsupported_message.
                val case: EmgCase? = SerializationUtils.deserialize(message.content) as? EmgCase
                if (case != null) {
                    val caseLabel: String = app.getStringUpperCase(R.string.emergency_case)
                    val tenantLabel: String = app.getStringUpperCase(R.string.tenant)
                    val tenantName = case.tenantName
                    // With tenantName "A" and patientId "123" this gives "<case label>: 123 -
                    // <tenant label>:A". With a null tenantName it gives just "<case label>: 123".
                    val tenantInfo = tenantName?.let { "$tenantLabel:$it" }?.let { " - $it" } ?: ""
                    "$caseLabel: ${case.patientId}$tenantInfo"
                } else {
                    app.getString(R.string.unsupported_message)
                }
            }
            MessageTypes.TYPE_CLINICAL_CASE -> {
                val updates = CaseEventInfo.parseJson(message.getContent())
                if (updates != null) {
                    // The string is looked up by event type. An unmapped type falls back to the
                    // generic case-updated string, and either one is formatted with
                    // caseSequentialId.
                    val strRes = CaseEventMessages.caseEventMessages[CaseEventType.fromValue(updates.type)]

                    app.getString(strRes ?: R.string.join_chat_reply_case_updated, updates.caseSequentialId)
                } else {
                    app.getString(R.string.unsupported_message)
                }
            }
            MessageTypes.TYPE_CALL -> {
                // The sender name is compared with the local JID, so the call status text differs
                // between calls sent and calls received.
                val isMine = message.getSenderName() == localUserJid
                val callReplyStringRes: Int =
                    CallViewHolder.ChatMessageCallItem.fromMessage(message).getStatusTextResId(isMine)
                app.getString(callReplyStringRes).uppercase(Locale.getDefault())
            }
            MessageTypes.TYPE_PROTOCOL -> {
                // Same deserialize-and-cast pattern as TYPE_CASE, but it shows the event's caseId.
                val event: EmergencyEvent? = SerializationUtils.deserialize(message.content) as? EmergencyEvent
                if (event != null) {
                    val eventTypeLabel: String = app.getStringUpperCase(R.string.emergency_case)
                    "$eventTypeLabel: ${event.caseId}"
                } else {
                    app.getString(R.string.unsupported_message)
                }
            }
            MessageTypes.TYPE_EXAM -> {
                // xcaType is compared with the localized OMP string. A match gives the
                // prescription label, and any other value, including null, gives the lab test
                // label.
                val protocol = MediaPayload(message.getContent()).xcaType
                val descriptionRes =
                    if (protocol == app.getString(R.string.OMP)) R.string.join_attachment_prescription else R.string.join_attachment_lab_test
                app.getStringUpperCase(descriptionRes)
            }
            else -> app.getString(R.string.unsupported_message)
        }
    }
}
