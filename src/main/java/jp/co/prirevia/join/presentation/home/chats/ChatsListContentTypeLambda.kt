/*
 * Turns a per-chat content-type function into an index-based one by reading the chat at each
 * index.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ChatsListContentTypeLambda(
    private val contentType: (Chat) -> Any?,
    private val items: List<Chat>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
