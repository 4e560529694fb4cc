/*
 * Applies an UpdateCallBody to a whole call, forwarding to JoinApi2 and returning its result
 * without ApiResult conversion.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2

internal suspend fun JoinApi2.updateCallRequest(callId: String, body: UpdateCallBody) = updateCall(callId, body)
