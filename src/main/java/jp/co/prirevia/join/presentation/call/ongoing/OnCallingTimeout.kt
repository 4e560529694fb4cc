/*
 * Handles the ring timeout: an outgoing call still calling becomes no answer, while an incoming
 * call still ringing is posted as a missed call and becomes missed.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import jp.co.prirevia.join.domain.model.call.JoinCallStatus

internal suspend fun CallApplicationService.onCallingTimeout() {
    if (callStatus.value == JoinCallStatus.CALLING) {
        setCallStatus(JoinCallStatus.NO_ANSWER)
    } else if (callStatus.value == JoinCallStatus.INCOMING) {
        // 着信中にResponseがないときに不在着信に追加
        callData?.let { data ->
            val id = data.id
            if (id != null) {
                // The first user id serves as the group id; a null list skips posting the missed
                // call.
                val groupId = data.userIds?.get(0)
                if (groupId != null) {
                    missedCalls.post(CallApplicationService.MissedCall(id, groupId, peerUserId))
                }
            }
        }
        setCallStatus(JoinCallStatus.MISSED)
    }
    // Runs for every status, including those other than calling or incoming.
    cancelCall()
}
