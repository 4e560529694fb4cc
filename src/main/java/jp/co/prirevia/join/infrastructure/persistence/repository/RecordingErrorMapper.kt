/*
 * Maps an API error to a result error with code 55 when any field error has the deleted-recording
 * code, and to null otherwise.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

import result.Result2 as Result

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError

private val RecordingErrorMapper: (ApiError) -> Result.Error? =
    { apiError ->
        apiError
            .fieldErrors
            .map { it.code }
            .contains("RTC_RECORDING_IS_DELETED")
            .let { if (it) 55 else null }
            ?.let { Result.Error(it) }
    }
