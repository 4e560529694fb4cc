/*
 * Callable object that forwards a chat to the view model's delete operation.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class DeleteChatAction(private val viewModel: ChatsViewModel) : (Chat) -> Unit {
    override fun invoke(chat: Chat) {
        viewModel.deleteChat(chat)
    }
}
