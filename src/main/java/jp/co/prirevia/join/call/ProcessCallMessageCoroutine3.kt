/*
 * Runs the service's disconnect, the same action as ProcessCallMessageCoroutine1.
 */
package jp.co.prirevia.join.call

internal class ProcessCallMessageCoroutine3 (private val service: CallApplicationService) {
    suspend fun run() {
        service.disconnect()
    }
}
