/*
 * Handles a room opening. After a reconnect it only restores the in-call status. Otherwise it
 * reports the open to the call repository on the IO dispatcher, then starts periodic pings on
 * success, or ends the call and disconnects on failure.
 */
package jp.co.prirevia.join.call

import jp.co.prirevia.join.call.model.RtcCallStatus
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnRoomOpenCoroutine(
    private val service: CallApplicationService,
    private val callData: CallApplicationService.CallData,
    private val peerId: String
) {
    suspend fun run() {
        if (service.reconnecting) {
            // Clearing the flag sends the next room open through the repository report.
            service.reconnecting = false
            service.setCallStatus(RtcCallStatus.IN_CALL)
        } else {
            val result = withContext(Dispatchers.IO) {
                // Each value comes from notificationData when it and that field are non-null,
                // otherwise from callData, chosen field by field.
                service.callRepository.onRoomOpen(
                    service.notificationData?.callId ?: callData.callId,
                    service.notificationData?.openToken ?: callData.openToken,
                    service.notificationData?.roomName ?: callData.roomName,
                    peerId
                )
            }
            if (result.isSuccess()) {
                service.setCallStatus(RtcCallStatus.IN_CALL)
                service.logger.log("CAS: start ping")
                val pingTimer = service.ringTimer
                // Replace any running ping timer with a new one firing every 20 seconds
                try {
                    pingTimer.timer.cancel()
                } catch (e: IllegalStateException) {
                    // timer could not be cancelled; a new one is scheduled anyway
                } finally {
                    pingTimer.timer = timer(period = 20000L) { service.pingRtcCall() }
                }
            } else {
                service.logger.error("CAS: On call error: ${result.error}")
                service.setCallStatus(RtcCallStatus.ENDED)
                service.disconnect()
            }
        }
    }
}
