/*
 * Runs the service's disconnect as a suspending step, with no checks.
 */
package jp.co.prirevia.join.call

internal class ProcessCallMessageCoroutine1(
    private val service: CallApplicationService
){
    suspend fun run() {
        service.disconnect()
    }
}
