package jp.co.prirevia.join.presentation.chat.room.message

import app.chat.message.MessageItem

internal fun MessageViewModel.updateMessageItems(messageItems: List<MessageItem>) {
    // Replaces the whole list in one assignment; nothing is merged in.
    messagesLiveData.value = messageItems
}
