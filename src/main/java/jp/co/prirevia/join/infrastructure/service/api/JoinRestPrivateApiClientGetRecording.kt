/*
 * Fetches one recording of a call through getCallRecording and returns it wrapped in ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallRecordingResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Both ids are forwarded in the same order, the call id first and then the recording id.
 */
internal suspend fun JoinRestApi.JoinApi.getRecording(callId: String, recordingId: String): ApiResult<CallRecordingResponse> {
    return getCallRecording(callId, recordingId).toApiResult()
}
