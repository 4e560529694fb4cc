/*
 * Maps a lazy list index to the content type of the chat at that index in items, delegating to
 * contentType.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ChatsListItemsContentTypeLambda(
    private val contentType: (Chat) -> Any?,
    private val items: List<Chat>,
) {
    operator fun invoke(index: Int): Any? = contentType(items[index])
}
