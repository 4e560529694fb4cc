/*
 * Captures the call list, the refreshing, older-calls and network flags, and the refresh, paging,
 * click and join callbacks into a composable lambda. Invoking that lambda hands all of them
 * unchanged to CallHistoryList.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.compose.runtime.Composable
import app.mivalia.CallDetail

private class CallHistoryListComposable(
    private val callsDetails: List<CallDetail>,
    private val isRefreshing: Boolean,
    private val hasOlderCalls: Boolean,
    private val isConnectedToAnyNetwork: Boolean,
    private val onRefresh: (Boolean) -> Unit,
    private val onFetchNext: () -> Unit,
    private val onCallClicked: (String) -> Unit,
    private val joinCall: (CallDetail) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = CallHistoryList(
        callsDetails = callsDetails,
        isRefreshing = isRefreshing,
        hasOlderCalls = hasOlderCalls,
        isConnectedToAnyNetwork = isConnectedToAnyNetwork,
        onRefresh = onRefresh,
        onFetchNext = onFetchNext,
        onCallClicked = onCallClicked,
        joinCall = joinCall,
    )
}
