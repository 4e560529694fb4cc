/*
 * Adapts one call-history entry into a no-argument action that passes that entry's call ID to
 * onCallClicked.
 */
package jp.co.prirevia.join.presentation.call.history

import app.mivalia.CallDetail

private class CallHistoryItemCallClick(
    private val onCallClicked: (String) -> Unit,
    private val callDetail: CallDetail,
) : () -> Unit {
    override fun invoke() = onCallClicked(callDetail.call.callId)
}
