/*
 * Lists the recordings of one call through getCallRecordings and returns them as a
 * CallRecordingResponse list inside ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallRecordingResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The call id is the only input and is forwarded unchanged.
 */
internal suspend fun JoinRestApi.JoinApi.getRecordings(callId: String): ApiResult<List<CallRecordingResponse>> {
    return getCallRecordings(callId).toApiResult()
}
