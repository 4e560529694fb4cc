/*
 * Runs a filtered case search through the private service and returns the matching cases as a list
 * inside an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Every filter is optional, and each nullable argument, cursor and limit included, goes to
 * searchCases in the same order with no checks or defaults.
 */
internal suspend fun JoinRestApi.PrivateService.getCasesRequest(
    open: Boolean?,
    search: String?,
    tenantId: String?,
    protocolId: String?,
    gender: String?,
    startDate: String?,
    endDate: String?,
    cursor: String?,
    limit: Int?
): ApiResult<List<CaseResponse>> {
    return searchCases(open, search, tenantId, protocolId, gender, startDate, endDate, cursor, limit).toApiResult()
}
