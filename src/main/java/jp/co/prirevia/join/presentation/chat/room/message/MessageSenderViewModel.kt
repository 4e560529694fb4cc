package jp.co.prirevia.join.presentation.chat.room.message

import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.messages.ChatSelectionListener
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.messages.postMessage
import chat.domain.Chat as Chat2
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.extensions.runInBackground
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

    override val messageQueue: ChatSelectionListener
        get() = eventQueue

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    fun sendTextMessage(chat: Chat2, text: String) {
        launch {
            val result = runInBackground(null) { messageService.sendTextMessage(chat.jid, text) }
            val error = result.error
            if (error != null) {
                postMessage(messageBuilder.createErrorMessage(error.errorCode))
            } else {
                val analyticsParams = bundleOf("chat_type" to if (chat.isGroup) "group" else "direct")
                analyticsTracker.logEvent("text_message_sent", analyticsParams)
            }
        }
    }
}
