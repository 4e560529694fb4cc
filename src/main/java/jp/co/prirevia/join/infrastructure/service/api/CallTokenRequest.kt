/*
 * Adds a suspending call-token lookup by call id to the private service of JoinRestApi.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.PrivateService.getCallTokenRequest(callId: String): ApiResult<CallResponse> {
    // The reply of getCallToken goes through toApiResult before it reaches the caller.
    return getCallToken(callId).toApiResult()
}
