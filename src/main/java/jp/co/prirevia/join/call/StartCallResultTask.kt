/*
 * Suspending task that passes the target and media type to service.restService.a and returns its
 * result.
 */
package jp.co.prirevia.join.call

import jp.co.prirevia.join.call.model.RtcMediaType

class StartCallResultTask(
    private val service: CallApplicationService,
    private val to: String,
    private val type: RtcMediaType
) {

    suspend fun run() = service.restService.a(to, type)

}
