package jp.co.prirevia.join.presentation.chat.room.message

import app.chat.message.MessageItem
import coroutines.CoroutineScope

/**
 * Only the model's message list and screen state are touched here, in this order.
 */
class MessageItemsUpdate(private val model: MessageViewModel, private val messageItems: ArrayList<MessageItem>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.messagesLiveData.l(messageItems)
        // The state becomes READY only after the items have been handed over.
        model.screenState.l(MessageScreenState.READY)
    }
}
