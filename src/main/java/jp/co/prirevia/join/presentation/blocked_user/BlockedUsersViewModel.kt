/*
 * Turns the search text into the state of the blocked users screen. Through flatMapLatest, each
 * new value of searchQuery cancels the previous lookup and starts getBlockedUsersUseCase.invoke
 * with that text. Every list that lookup emits becomes Ready when it is non-empty, or a
 * placeholder otherwise. stateIn keeps the latest state in viewModelScope and starts from a
 * loading placeholder until the first list arrives.
 */
package jp.co.prirevia.join.presentation.blocked_user

import androidx.lifecycle.viewModelScope
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui.SharingConfig
import app.domain.provider.UserAccountHolder as GetBlockedUsersUseCase
import app.messages.ScopedViewModel

class BlockedUsersViewModel(
    private val getBlockedUsersUseCase: GetBlockedUsersUseCase,
) : ScopedViewModel() {

    /**
     * It starts empty, so the first lookup runs with an empty search key, and an empty result
     * shows the empty block list placeholder rather than no results.
     */
    val searchQuery = MutableStateFlow("")

    val screenState = searchQuery
        .flatMapLatest { searchKey ->
            getBlockedUsersUseCase.invoke(searchKey)
                .map { users ->
                    when {
                        users.isNotEmpty() -> {
                            BlockedUsersScreenState.Ready(blockedUserList = users)
                        }
                        else -> {
                            // An empty result while searching shows "no results" instead of the empty list placeholder
                            val isSearch = searchQuery.value.isNotBlank()
                            // For example, a blank query with no users gives ic_blocked_users with
                            // a title and a description. A query such as "a" with no matches gives
                            // ic_empty_search with the no-results title and no description.
                            BlockedUsersScreenState.PlaceHolder(
                                placeHolderItem = PlaceHolderItem(
                                    imageRes = if (isSearch) R.drawable.ic_empty_search else R.drawable.ic_blocked_users,
                                    titleRes = if (isSearch) R.string.join_placeholder_no_results else R.string.join_user_block_list_empty,
                                    descriptionRes = if (isSearch) null else R.string.join_blocked_user_list_empty_placeholder
                                ),
                            )
                        }
                    }
                }
        }.stateIn(
            scope = viewModelScope,
            started = SharingConfig.sharingPolicy,
            initialValue = BlockedUsersScreenState.PlaceHolder(
                placeHolderItem = PlaceHolderItem(
                    imageRes = R.drawable.ic_blocked_users,
                    descriptionRes = R.string.join_user_block_list_loading,
                )
            )
        )
}
