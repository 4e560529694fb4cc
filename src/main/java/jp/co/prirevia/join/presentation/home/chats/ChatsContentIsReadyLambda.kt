/*
 * Reports whether the chat list screen state currently holds the Ready variant.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.State

class ChatsContentIsReadyLambda(
    private val screenState: State<ChatListUiState>,
) {
    operator fun invoke(): Boolean = screenState.value is ChatListUiState.Ready
}
