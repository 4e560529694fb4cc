/*
 * Callable as a no-argument function that gives up on a call still waiting for the other user.
 */
package jp.co.prirevia.join.call

import jp.co.prirevia.join.call.model.RtcCallStatus
import z.e.c.q.g

class JoinRoomTimeoutTimerTask(private val service: CallApplicationService) : () -> Unit {

    override fun invoke() {
        // Both checks must hold: the status is IN_CALL and there is still no remote stream. Any
        // other status, or a stream that is present, makes the invocation do nothing.
        if(service.callStatus.a() == RtcCallStatus.IN_CALL && service.remoteStream.a() == null) {
            service.logger.a("CAS: The other user has not joined the room for 60 seconds. Leaving the call.")
            g.a(service) { service.onFailedToJoinRoomTimeout() }
        }
    }

}
