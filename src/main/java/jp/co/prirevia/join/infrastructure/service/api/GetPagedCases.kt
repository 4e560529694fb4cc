/*
 * Searches cases by forwarding every filter and paging argument to searchCases, then converts the
 * response into an ApiResult holding a list of case responses.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Arguments are passed by position, so their order here must match searchCases; any of them may be
 * null and is forwarded as is.
 */
internal suspend fun JoinRestApi.JoinApi2.getPagedCases(
    open: Boolean?,
    search: String?,
    tenantId: String?,
    protocolId: String?,
    gender: String?,
    startDate: String?,
    endDate: String?,
    cursor: String?,
    limit: Int?,
): ApiResult<List<CaseResponse>> =
    searchCases(
        open,
        search,
        tenantId,
        protocolId,
        gender,
        startDate,
        endDate,
        cursor,
        limit,
    ).toApiResult()
