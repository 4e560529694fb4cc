package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolAddBody
import yw.v_2

/**
 * Forwards the body to addCaseProtocol and returns the CaseResponse it yields, with nothing
 * transformed here.
 */
private suspend fun JoinRestApi.JoinApi2.addProtocol(
  caseId: String,
  protocolAddBody: ProtocolAddBody
): v_2<CaseResponse> =
  this.addCaseProtocol(caseId, protocolAddBody)
