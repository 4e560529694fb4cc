/*
 * Passes a case id and protocol id to setMainProtocol and returns the Retrofit response carrying a
 * CaseResponse body.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.setMainProtocolRequest(
    caseId: String,
    protocolId: String,
): Response<CaseResponse> = setMainProtocol(caseId, protocolId)
