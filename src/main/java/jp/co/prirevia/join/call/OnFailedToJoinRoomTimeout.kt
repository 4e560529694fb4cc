/*
 * When joining the room times out, the service leaves the call.
 */
package jp.co.prirevia.join.call

internal suspend fun CallApplicationService.onFailedToJoinRoomTimeout() {
    leaveCall()
}
