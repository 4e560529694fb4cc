/*
 * Joins the current call's room by its id and mode, passing a block that schedules the join-room
 * timeout after 60000; if there is no current call, nothing happens.
 */
package jp.co.prirevia.join.call

internal suspend fun CallApplicationService.onCallAccepted() {
    val call = currentCall ?: return
    val callId = call.callId
    val mode = call.mode
    joinRoom(callId, mode) {
        idleTimer.schedule(60000L, StartJoinRoomTimeoutTimer(this@onCallAccepted))
    }
}
