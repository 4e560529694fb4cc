/*
 * Rejects a call for the given own participant by sending the rejected status value through the
 * repository's API client.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

import jp.co.prirevia.join.domain.model.call.CallParticipantStatus
import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.domain.model.call.UpdateParticipantResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

private class RejectCallBlock(
    private val repository: CallRepository,
    private val callId: String,
    private val selfParticipantId: String,
) {
    /**
     * No store is updated here, and the caller gets the API result unchanged to handle success or
     * failure.
     */
    suspend operator fun invoke(): ApiResult<UpdateParticipantResponse> =
        repository.apiClient.updateCallParticipant(
            callId,
            selfParticipantId,
            UpdateCallBody(CallParticipantStatus.REJECTED.value),
        )
}
