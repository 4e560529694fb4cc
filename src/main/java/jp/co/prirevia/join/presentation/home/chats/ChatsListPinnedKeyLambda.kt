/*
 * Keys each pinned chat by its id, so lazy list rows follow the chat rather than its position.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ChatsListPinnedKeyLambda() {
    operator fun invoke(chat: Chat): Any = chat.id
}
