/*
 * Packs one CallDetail together with the click callback, the join callback and the network flag
 * into a composable lambda. Invoking that lambda renders CallHistoryItem for exactly that entry,
 * with every argument passed straight through.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.compose.runtime.Composable
import app.mivalia.CallDetail

private class CallHistoryItemContent(
    private val callDetail: CallDetail,
    private val onCallClicked: (String) -> Unit,
    private val isConnectedToAnyNetwork: Boolean,
    private val joinCall: (CallDetail) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = CallHistoryItem(
        callDetail = callDetail,
        onCallClicked = onCallClicked,
        isConnectedToAnyNetwork = isConnectedToAnyNetwork,
        joinCall = joinCall,
    )
}
