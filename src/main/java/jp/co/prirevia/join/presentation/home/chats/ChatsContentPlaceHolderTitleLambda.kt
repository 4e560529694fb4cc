/*
 * Chooses the placeholder title string resource, and never returns null.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.State
import jp.co.prirevia.join.R

class ChatsContentPlaceHolderTitleLambda(
    private val screenState: State<ChatListUiState>,
) {
    /**
     * Empty maps to the loading title and Loading while refreshing maps to the no-results title.
     * Loading that is not refreshing, and any other state, fall back to the empty title.
     */
    operator fun invoke() = if (screenState.value is ChatListUiState.Empty) {
        R.string.join_chats_loading_title
    } else {
        (screenState.value as? ChatListUiState.Loading)?.takeIf { it.isRefreshing }?.let {
            R.string.join_placeholder_no_results
        } ?: R.string.join_chats_empty_title
    }
}
