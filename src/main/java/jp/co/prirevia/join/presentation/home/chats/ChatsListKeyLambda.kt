/*
 * Turns a per-chat key function into an index-based key lookup over the given chat list.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

class ChatsListKeyLambda(
    private val key: (Chat) -> Any,
    private val items: List<Chat>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
