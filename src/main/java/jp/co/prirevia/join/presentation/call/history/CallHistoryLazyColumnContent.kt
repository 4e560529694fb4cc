/*
 * Fills a LazyColumn with one row per CallDetail, each row followed by a divider, and then adds
 * one footer item. While older calls exist, the footer is a loading row whose composition asks for
 * the next page. Otherwise the footer is a bottom spacer.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.unit.dp
import app.mivalia.CallDetail
import jp.co.prirevia.join.presentation.common.compose.LoadingItem

private class CallHistoryLazyColumnContent(
    private val callsDetails: List<CallDetail>,
    private val hasOlderCalls: Boolean,
    private val onCallClicked: (String) -> Unit,
    private val isConnectedToAnyNetwork: Boolean,
    private val joinCall: (CallDetail) -> Unit,
    private val onFetchNext: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows are keyed by call ID, so each ID must be unique in callsDetails, because LazyColumn
        // rejects duplicate keys.
        lazyColumn.items(
            items = callsDetails,
            key = { it.call.callId },
        ) { callDetail ->
            CallHistoryItem(
                callDetail = callDetail,
                onCallClicked = onCallClicked,
                isConnectedToAnyNetwork = isConnectedToAnyNetwork,
                joinCall = joinCall,
            )

            // In Material's Divider, 0.dp equals Dp.Hairline and is drawn one physical pixel
            // thick.
            Divider(thickness = 0.dp)
        }

        // The two footer keys are fixed, so the footer keeps its item identity across
        // recompositions.
        if (hasOlderCalls) {
            lazyColumn.item(key = "loadingItem") {
                LoadingItem()
                // Reaching the loading item requests the next page of older calls
                SideEffect { onFetchNext() }
            }
        } else {
            lazyColumn.item(key = "bottomSpacer", content = spacerLambda)
        }
    }
}
