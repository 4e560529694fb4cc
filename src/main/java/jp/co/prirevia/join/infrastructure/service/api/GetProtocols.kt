/*
 * Lists a group's protocols by calling getGroupProtocols and wrapping the result with toApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import app.evmeria.mapping.ProtocolResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The extension is named getProtocols, but the member it calls is getGroupProtocols.
 */
internal suspend fun JoinRestApi.JoinApi2.getProtocols(
    groupId: String,
): ApiResult<List<ProtocolResponse>> =
    getGroupProtocols(groupId).toApiResult()
