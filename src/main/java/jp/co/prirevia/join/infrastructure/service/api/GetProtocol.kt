package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import app.evmeria.mapping.ProtocolResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

// Resolves to the member function of the API interface.
internal suspend fun JoinRestApi.JoinApi2.getProtocol(
    protocolId: String,
): ApiResult<ProtocolResponse> =
    getProtocol(protocolId).toApiResult()
