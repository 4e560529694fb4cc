/*
 * Chooses the placeholder drawable. It is the empty-search icon only while the state is Loading
 * with isRefreshing true; every other state gets the message placeholder, so the result is never
 * null.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.State
import jp.co.prirevia.join.R

class ChatsContentPlaceHolderIconLambda(
    private val screenState: State<ChatListUiState>,
) {
    operator fun invoke() =
        (screenState.value as? ChatListUiState.Loading)?.takeIf { it.isRefreshing }?.let {
            R.drawable.ic_empty_search
        } ?: R.drawable.ic_message_placeholder
}
