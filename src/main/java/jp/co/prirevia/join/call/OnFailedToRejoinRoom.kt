/*
 * After a failed rejoin, leaves the call only when a current call with an id exists.
 */
package jp.co.prirevia.join.call

internal suspend fun CallApplicationService.onFailedToRejoinRoom() {
    if (currentCall?.callId != null) {
        leaveCall()
    } else {
        logger.debug("Skipping user disconnected event")
    }
}
