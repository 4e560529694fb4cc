/*
 * Adapts one call-history entry into a no-argument action that passes the whole CallDetail to
 * joinCall.
 */
package jp.co.prirevia.join.presentation.call.history

import app.mivalia.CallDetail

private class CallHistoryItemJoinClick(
    private val joinCall: (CallDetail) -> Unit,
    private val callDetail: CallDetail,
) : () -> Unit {
    override fun invoke() = joinCall(callDetail)
}
