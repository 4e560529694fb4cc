package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat as Chat2

class ChatsListItemsKeyLambda(
    private val key: (Chat2) -> Any,
    private val items: List<Chat2>,
) {
    /**
     * Maps a lazy-list index to its chat's key; index must lie within items.
     */
    operator fun invoke(index: Int): Any = key(items[index])
}
