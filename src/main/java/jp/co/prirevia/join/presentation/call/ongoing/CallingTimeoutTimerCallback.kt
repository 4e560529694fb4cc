/*
 * When invoked, starts a coroutine on the service to run its calling-timeout handling without
 * blocking the caller.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import kotlinx.coroutines.launch

internal class CallingTimeoutTimerCallback(
    private val service: CallApplicationService,
) : () -> Unit {
    override fun invoke() {
        service.launch {
            service.onCallingTimeout()
        }
    }
}
