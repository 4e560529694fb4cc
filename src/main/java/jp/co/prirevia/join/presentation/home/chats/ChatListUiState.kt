/*
 * Describes what the chat list shows: loading (possibly refreshing), nothing, or chats split into
 * pinned and unpinned.
 */
package jp.co.prirevia.join.presentation.home.chats

import chat.domain.Chat

sealed class ChatListUiState {

    class Loading(val isRefreshing: Boolean = false) : ChatListUiState()

    object Empty : ChatListUiState()

    data class Ready(
        val pinnedChats: List<Chat>,
        val unpinnedChats: List<Chat>,
    ) : ChatListUiState()
}
