/*
 * Callable as a no-argument function. Each invocation logs a line and then passes
 * service.pingRtcCall to g.a.
 */
package jp.co.prirevia.join.call

import z.e.c.q.g

class PingTask(private val service: CallApplicationService) : () -> Unit {

    override fun invoke() {
        service.logger.a("CAS: API ping call")
        g.a(service) { service.pingRtcCall() }
    }

}
