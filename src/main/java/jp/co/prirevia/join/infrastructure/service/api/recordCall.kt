/*
 * Starts recording a call by its id through startCallRecording on JoinRestApi.Service and returns
 * the CallRecordingResponse wrapped in an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallRecordingResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.recordCall(
    callId: String,
): ApiResult<CallRecordingResponse> = startCallRecording(callId = callId).toApiResult()
