/*
 * Suspending task that writes a call status into service.callStatusData. It does this inside a
 * block handed to g.a with Dispatchers.Main, and keeps the current value unless the new status
 * outranks it.
 */
package jp.co.prirevia.join.call

import jp.co.prirevia.join.call.model.RtcCallStatus
import kotlinx.coroutines.Dispatchers
import z.e.c.q.g

class SetCallStatusTask(
    private val service: CallApplicationService,
    private val status: RtcCallStatus?
) {

    suspend fun run() {
        g.a(Dispatchers.Main) {
            // A new status only replaces the current one when its weight is higher
            val status = if(status != null) {
                val newStatusWeight = status.weight
                // An absent current value counts as weight 0, so any non-null status replaces it.
                val currentStatusWeight = service.callStatusData.a()?.weight ?: 0
                // Equal weight keeps the current value. For example, INCOMING (1) cannot replace
                // CALLING (1), while IN_CALL (3) does replace CONNECTING (2).
                if(newStatusWeight <= currentStatusWeight) {
                    service.callStatusData.a()
                }
                else {
                    status
                }
            }
            else {
                // A null status skips the weight check and is written as null.
                status
            }
            service.callStatusData.b(status)
        }
    }

}
