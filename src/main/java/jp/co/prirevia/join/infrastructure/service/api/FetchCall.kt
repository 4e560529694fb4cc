package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import retrofit2.Response

/**
 * Get details of a call.
 *
 * @param callId : Call ID.
 * @return [Response]< [CallResponse]>.
 */
internal suspend fun JoinApi2.fetchCall(callId: String): Response<CallResponse> {
    // Returns the Retrofit response as it is, so a non-success status reaches the caller
    // unchecked.
    return getCall(callId)
}
