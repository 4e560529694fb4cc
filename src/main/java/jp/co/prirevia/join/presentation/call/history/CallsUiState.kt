/*
 * Call history screen states: Loading until data arrives, Empty for no calls, otherwise Success.
 */
package jp.co.prirevia.join.presentation.call.history

import app.mivalia.CallDetail

sealed class CallsUiState {
    object Empty : CallsUiState()

    object Loading : CallsUiState()

    data class Success(
        val calls: List<CallDetail>,
        val hasOlderCalls: Boolean,
        val isRefreshing: Boolean
    ) : CallsUiState()
}
