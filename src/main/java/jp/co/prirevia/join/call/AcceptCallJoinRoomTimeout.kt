/*
 * Schedules a StartJoinRoomTimeoutTimer for this service on its idle timer, with a delay of 60000.
 */
package jp.co.prirevia.join.call

class AcceptCallJoinRoomTimeout(private val service: CallApplicationService) : Function0<Unit> {
    override operator fun invoke() {
        service.idleTimer.schedule(60000L, StartJoinRoomTimeoutTimer(service))
    }
}
