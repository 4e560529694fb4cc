/*
 * Ends a call recording through JoinApi2 and converts the reply into an ApiResult of
 * CallRecordingResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallRecordingResponse
import jp.co.prirevia.join.domain.model.call.StopRecordCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Marks the recording of the given call as ended.
 */
internal suspend fun JoinApi2.stopRecordRequest(callId: String, recordId: String): ApiResult<CallRecordingResponse> {

    // The status sent in the body is fixed to "ended", so callers cannot choose another value.
    return stopCallRecording(
        callId,
        recordId,
        StopRecordCallBody(
            "ended"
        )
    ).toApiResult()

}
