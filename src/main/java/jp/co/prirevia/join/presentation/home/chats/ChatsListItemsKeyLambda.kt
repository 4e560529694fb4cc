/*
 * Maps a lazy list index to the key of the chat at that index, delegating to key.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ChatsListItemsKeyLambda(
    private val key: (Chat) -> Any,
    private val items: List<Chat>,
) {
    operator fun invoke(index: Int): Any = key(items[index])
}
