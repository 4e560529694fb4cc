/*
 * Turns a search query into a filtered group list and a screen state. Each new value of
 * mutableSearchQuery cancels the previous use-case flow via flatMapLatest and collects a new one
 * for the new query.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.group.Group
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class GroupSelectionViewModel(
    getGroupsAsFlowUseCase: GetGroupsAsFlowUseCase,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow<SelectionState>(SelectionState.Loading)
    val uiState: StateFlow<SelectionState> = mutableUiState.asStateFlow()

    val mutableSearchQuery = MutableStateFlow("")
    val groupsFLow: StateFlow<List<Group>> =
        mutableSearchQuery.flatMapLatest { query ->
            getGroupsAsFlowUseCase(query)
                .onEach {
                    // Runs only while groupsFLow is collected, so uiState stays Loading until
                    // then. An empty list with query "ab" gives Empty(true); with "  " the query
                    // is blank, so it gives Empty(false).
                    mutableUiState.value = when {
                        it.isNotEmpty() -> SelectionState.Content
                        else -> SelectionState.Empty(isSearching = mutableSearchQuery.value.isNotBlank())
                    }
                }
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
}
