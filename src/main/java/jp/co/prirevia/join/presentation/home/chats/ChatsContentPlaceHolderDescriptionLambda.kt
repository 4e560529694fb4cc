/*
 * Picks the placeholder description string resource from the current chat list state, or null when
 * no description applies.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.State
import jp.co.prirevia.join.R

class ChatsContentPlaceHolderDescriptionLambda(
    private val screenState: State<ChatListUiState>,
) {
    /**
     * Empty yields the loading description, and Loading with isRefreshing false yields the empty
     * description. Loading while refreshing, and any other state, give null.
     */
    operator fun invoke() = if (screenState.value is ChatListUiState.Empty) {
        R.string.join_chats_loading_description
    } else {
        (screenState.value as? ChatListUiState.Loading)?.takeIf { !it.isRefreshing }?.let {
            R.string.join_chats_empty_description
        }
    }
}
