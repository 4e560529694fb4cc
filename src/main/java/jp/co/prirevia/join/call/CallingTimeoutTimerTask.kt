/*
 * Callable as a no-argument function. Each invocation passes the service and a block calling
 * service.onCallingTimeout to g.a.
 */
package jp.co.prirevia.join.call

import z.e.c.q.g

class CallingTimeoutTimerTask(private val service: CallApplicationService) : () -> Unit {

    override fun invoke() {
        g.a(service) { service.onCallingTimeout() }
    }

}
