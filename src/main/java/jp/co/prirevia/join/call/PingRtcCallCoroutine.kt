/*
 * Fetches the current call's history on the IO dispatcher and leaves the call when the fetch
 * fails. Does nothing when there is no current call.
 */
package jp.co.prirevia.join.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PingRtcCallCoroutine(private val service: CallApplicationService) {
    suspend fun run() {
        val callId = service.currentCall?.callId ?: return
        val fetchCallHistory = withContext(Dispatchers.IO) {
            service.restService.fetchCallHistory(callId)
        }
        if (!fetchCallHistory.isSuccess()) {
            service.leaveCall()
        }
    }
}
