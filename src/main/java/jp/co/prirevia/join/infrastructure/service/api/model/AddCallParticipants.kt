package jp.co.prirevia.join.infrastructure.service.api.model

import okhttp3.ResponseBody
import jp.co.prirevia.join.domain.model.call.AddParticipantBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

/**
 * Forwards callId and body to addCallParticipant unchanged and returns its Response result.
 */
internal suspend fun JoinRestApi.JoinApi2.addCallParticipants(
  callId: String,
  body: AddParticipantBody
): Response<ResponseBody> =
  this.addCallParticipant(callId, body)
