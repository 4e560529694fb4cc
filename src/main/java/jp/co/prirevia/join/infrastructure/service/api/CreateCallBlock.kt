/*
 * Packages a call-creation request as a deferred suspend lambda for a JoinApi receiver.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

/**
 * The captured body is sent unchanged when the lambda runs.
 */
internal fun createCallBlock(
    body: CreateCallBody
): suspend JoinRestApi.JoinApi.() -> Response<CallResponse> = {
    createCall(body)
}
