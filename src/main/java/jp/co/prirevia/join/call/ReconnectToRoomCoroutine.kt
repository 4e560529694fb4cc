/*
 * Rejoins the room for the call's id and mode, passing joinRoom a callback that starts the
 * peer-leave timer with 10000, whose expiry calls onFailedToRejoinRoom.
 */
package jp.co.prirevia.join.call

internal class ReconnectToRoomCoroutine(
    private val service: CallApplicationService,
    private val callData: CallApplicationService.CallData
) {
    suspend fun run() {
        service.joinRoom(callData.callId, callData.mode) {
            service.peerLeaveTimer.start(10000) {
                service.onFailedToRejoinRoom()
            }
        }
    }
}
