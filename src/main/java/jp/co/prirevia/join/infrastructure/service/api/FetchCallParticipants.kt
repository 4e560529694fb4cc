package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallParticipantResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import retrofit2.Response

/**
 * Return participants list.
 *
 * @param callId : Call ID.
 * @return [Response]< List< [CallParticipantResponse]>>.
 */
internal suspend fun JoinApi2.fetchCallParticipants(callId: String): Response<List<CallParticipantResponse>> {
    // The Retrofit response is returned unchanged, whatever its status code, so the caller
    // inspects success.
    return getCallParticipants(callId)
}
