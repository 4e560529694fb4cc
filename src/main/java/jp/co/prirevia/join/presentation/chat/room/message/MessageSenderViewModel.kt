package jp.co.prirevia.join.presentation.chat.room.message

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.error.Outcome
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.postMessage
import app.ui.util.getLocalPart
import chat.domain.Chat
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.infrastructure.service.api.model.ShareDicomBody
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.launch

/**
 * Sends the chat room's messages through the message service (the room's controls and listeners
 * call it); a failed send is posted on [eventQueue] as the error of its code.
 */
class MessageSenderViewModel(
    private val messageService: MessageApplicationService,
    private val analyticsTracker: AnalyticsTracker,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    val eventQueue = ChatSelectionListener()

    /** The chat room starts its view models with this, once its observers are attached. */
    fun start() = release()

    override val messageQueue: ChatSelectionListener
        get() = eventQueue

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    /** Fired once a text or a reply has been handed to the service, whatever its outcome (the draft is cleared). */
    val replySentEvent = LiveEvent<Unit>()

    /** Fired once a stamp's send has finished, whatever its outcome (the stamp picker stops loading). */
    val stampSentEvent = LiveEvent<Unit>()

    /** True while a DICOM share or a medical record is being sent. */
    val sendingEnabled = MutableLiveData(false)

    fun sendTextMessage(chat: Chat, text: String) {
        launch {
            val result = runInBackground(null) { messageService.sendTextMessage(chat.jid, text) }
            replySentEvent.post(Unit)
            val error = result.error
            if (error != null) {
                postMessage(messageBuilder.createErrorMessage(error.errorCode))
            } else {
                val analyticsParams = bundleOf("chat_type" to if (chat.isGroup) "group" else "direct")
                analyticsTracker.logEvent("text_message_sent", analyticsParams)
            }
        }
    }

    fun sendStampMessage(chat: Chat, stamp: Stamp) {
        launch {
            val result = runInBackground(null) {
                messageService.sendStampMessage(chat.jid, stamp.bundleId, stamp.stampId)
            }
            stampSentEvent.post(Unit)
            report(result, chat, "stamp_message_sent")
        }
    }

    /** A group chat's reply carries the group's name (the template's group_name); [text] is the reply's own text. */
    fun sendReply(chat: Chat, message: Message, text: String) {
        launch {
            val result = runInBackground(null) {
                messageService.sendReplyMessage(chat.jid, chat.group?.name, message, text)
            }
            replySentEvent.post(Unit)
            report(result, chat, "reply_message_sent")
        }
    }

    /** Shares the DICOM study [dicomId] of [tenantId] into the chat: the server posts its message (as the forward screen shares one). */
    fun sendDicomMessage(chat: Chat, dicomId: String, tenantId: String) {
        launch {
            sendingEnabled.value = true
            val result = runInBackground(null) {
                messageService.apiClient.shareDicom(
                    if (chat.isGroup) "groups" else "users",
                    chat.jid.getLocalPart(),
                    ShareDicomBody(dicomId, tenantId)
                )
            }
            sendingEnabled.value = false
            if (!result.isSuccess()) postMessage(messageBuilder.createResponseErrorMessage(null))
        }
    }

    /** Sends an exam's medical record ([entries] as the exam screen gives them, and the patient's [gender]). */
    fun sendMedicalRecordMessage(chat: Chat, entries: Map<*, *>, gender: String) {
        launch {
            sendingEnabled.value = true
            val attributes = entries.entries.associate { it.key.toString() to it.value.toString() }
            val result = runInBackground(null) {
                messageService.sendMedicalRecordMessage(chat.jid, attributes, gender)
            }
            sendingEnabled.value = false
            report(result, chat, "medical_record_message_sent")
        }
    }

    private fun report(result: Outcome<Unit>, chat: Chat, event: String) {
        val error = result.error
        if (error != null) {
            postMessage(messageBuilder.createErrorMessage(error.errorCode))
        } else {
            analyticsTracker.logEvent(event, bundleOf("chat_type" to if (chat.isGroup) "group" else "direct"))
        }
    }
}
