/*
 * Merges the repository's call history flow with a local refreshing flag into one screen state,
 * and starts the fetches that feed that flow. The first page is fetched on creation; loading older
 * calls and refreshing are further fetches whose results arrive through the same history flow.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.lifecycle.viewModelScope
import app.messages.ScopedViewModel
import app.ui.SharingConfig
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CallsViewModel(
    callRepository: CallRepository,
    val callHistoryRepository: CallHistoryRepository
) : ScopedViewModel() {

    val refreshingState = MutableStateFlow(false)

    val callHistoryFlow = callHistoryRepository.getCallHistory()

    val uiState = combine(
        callHistoryFlow,
        refreshingState
    ) { calls, isRefreshing ->
        when {
            // An empty list yields Empty even while refreshing; hasOlderCalls reads the repository
            // cursor only when the calls or the refreshing flag emit.
            calls.isEmpty() -> CallsUiState.Empty
            else -> CallsUiState.Success(calls, callHistoryRepository.olderCallsCursor != null, isRefreshing)
        }
    }.stateIn(viewModelScope, SharingConfig.sharingPolicy, CallsUiState.Loading)

    val callStatus = callRepository.joinedState

    init {
        viewModelScope.launch {
            callHistoryRepository.fetchCallHistory()
        }
    }

    fun fetchOlderCalls() {
        viewModelScope.launch {
            callHistoryRepository.fetchCallHistory(loadMore = true)
        }
    }

    fun refreshCalls(showLoader: Boolean = true) {
        viewModelScope.launch {
            val oldCallsUiState = uiState.value
            // The loader shows only over an existing list: with showLoader true in Success, the
            // flag goes true and the completion callback resets it, whereas Loading or Empty leave
            // it false.
            if (showLoader && oldCallsUiState is CallsUiState.Success) refreshingState.value = true
            callHistoryRepository.fetchCallHistory(loadMore = false) {
                // Hide the loader once the fetch has finished
                if (showLoader) refreshingState.value = false
            }
        }
    }
}
