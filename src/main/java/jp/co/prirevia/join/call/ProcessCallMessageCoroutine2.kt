/*
 * Runs the service's leaveCall as a suspending step, with no checks.
 */
package jp.co.prirevia.join.call

internal class ProcessCallMessageCoroutine2 (private val service: CallApplicationService) {
    suspend fun run() {
        service.leaveCall()
    }
}
