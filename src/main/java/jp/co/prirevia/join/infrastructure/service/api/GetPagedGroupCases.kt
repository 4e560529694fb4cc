/*
 * Runs the same case search as getPagedCases but scoped to one group: groupId leads the positional
 * arguments to searchGroupCases, and the response becomes an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Only groupId is required; the filters, cursor and limit may be null, and the argument order must
 * stay in step with searchGroupCases.
 */
internal suspend fun JoinRestApi.JoinApi2.getPagedGroupCases(
    groupId: String,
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
    searchGroupCases(
        groupId,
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
