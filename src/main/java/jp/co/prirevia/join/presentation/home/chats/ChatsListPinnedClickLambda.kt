package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.MutableState
import chat.domain.Chat as Chat2

/**
 * A click selects the chat and opens its option menu; both states are set together.
 */
class ChatsListPinnedClickLambda(private val showChatOptionMenu: MutableState<Boolean>, private val selectedChat: MutableState<Chat2?>)  {
    operator fun invoke(chat: Chat2) {
        showChatOptionMenu.value = true
        selectedChat.value = chat
    }
}
