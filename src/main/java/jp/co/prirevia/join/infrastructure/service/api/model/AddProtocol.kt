/*
 * Adds a protocol to a case by forwarding the case id and ProtocolAddBody to addCaseProtocol.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolAddBody
import retrofit2.Response

/**
 * The Response is returned as is, with a CaseResponse body; status checks are left to the caller.
 */
internal suspend fun JoinRestApi.JoinApi2.addProtocol(
  caseId: String,
  protocolAddBody: ProtocolAddBody
): Response<CaseResponse> =
  this.addCaseProtocol(caseId, protocolAddBody)
