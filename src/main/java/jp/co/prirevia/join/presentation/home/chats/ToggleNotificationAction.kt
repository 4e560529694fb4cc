/*
 * Callable that toggles notifications for the given chat through the view model.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ToggleNotificationAction(private val viewModel: ChatsViewModel) : (Chat) -> Unit {
    override fun invoke(chat: Chat) {
        viewModel.toggleNotification(chat)
    }
}
