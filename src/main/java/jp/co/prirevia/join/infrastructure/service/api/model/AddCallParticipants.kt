package jp.co.prirevia.join.infrastructure.service.api.model

import ew.e0_2
import jp.co.prirevia.join.domain.model.call.AddParticipantBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

/**
 * Forwards callId and body to addParticipant unchanged and returns its Response result.
 */
private suspend fun JoinRestApi.JoinApi2.addCallParticipants(
  callId: String,
  body: AddParticipantBody
): Response<e0_2> =
  this.addParticipant(callId, body)
