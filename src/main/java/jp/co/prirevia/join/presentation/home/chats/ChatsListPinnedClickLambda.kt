/*
 * Handles a pinned chat action by raising the option menu flag and then recording the chat as the
 * selected one.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.MutableState
import chat.domain.Chat

class ChatsListPinnedClickLambda(private val showChatOptionMenu: MutableState<Boolean>, private val selectedChat: MutableState<Chat?>)  {
    operator fun invoke(chat: Chat) {
        showChatOptionMenu.value = true
        selectedChat.value = chat
    }
}
