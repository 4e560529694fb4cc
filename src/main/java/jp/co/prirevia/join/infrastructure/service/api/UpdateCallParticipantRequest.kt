/*
 * Sends an UpdateCallBody for one participant of a call; the return type comes from JoinApi2 and
 * is not wrapped in ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2

internal suspend fun JoinApi2.updateCallParticipantRequest(callId: String, participantId: String, body: UpdateCallBody) = updateCallParticipant(callId, participantId, body)
