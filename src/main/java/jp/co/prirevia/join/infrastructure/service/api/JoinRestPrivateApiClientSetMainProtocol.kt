package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import yw.v_2

/**
 * Hands back the CaseResponse from setMainProtocol rather than Unit.
 */
internal suspend fun JoinRestApi.JoinApi.setMainProtocolRequest(
    caseId: String,
    protocolId: String,
): v_2<CaseResponse> = setMainProtocol(caseId, protocolId)
