/*
 * Handles the end of the calling period, branching on whether the status is still CALLING.
 */
package jp.co.prirevia.join.call

import jp.co.prirevia.join.call.model.RtcCallStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CallApplicationService.onCallingTimeout() {
    // If the status is not CALLING, a missed call is posted only when both the user id and the
    // name are known, and the status becomes MISSED.
    if (callStatus.currentValue() != RtcCallStatus.CALLING) {
        currentCall?.let {
            val userId = it.userId ?: return@let
            val name = userName.get() ?: return@let
            missedCalls.post(CallApplicationService.MissedCall(userId, name))
        }
        updateCallStatus(RtcCallStatus.MISSED)
    } else {
        currentCall?.let {
            // The server cancel runs on the IO dispatcher and finishes before the status becomes
            // NO_ANSWER.
            withContext(Dispatchers.IO) {
                restService.cancelCall(it.callId)
            }
        }
        updateCallStatus(RtcCallStatus.NO_ANSWER)
    }
    // Both branches reach this, after the status update.
    disconnect()
}
