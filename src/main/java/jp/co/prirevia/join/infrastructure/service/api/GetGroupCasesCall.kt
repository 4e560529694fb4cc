/*
 * Bundles the filters for searching a group's cases into one object that, when invoked with a
 * JoinApi2, runs the search and returns the matching cases as an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Only open and limit are nullable, so they are the only filters that can be left unset here.
 */
internal class GetGroupCasesCall(
    private val groupId: String,
    private val open: Boolean?,
    private val search: String,
    private val tenantId: String,
    private val protocolId: String,
    private val gender: String,
    private val startDate: String,
    private val endDate: String,
    private val cursor: String,
    private val limit: Int?
) : suspend (JoinRestApi.JoinApi2) -> ApiResult<List<CaseResponse>> {
    override suspend fun invoke(joinApi2: JoinRestApi.JoinApi2): ApiResult<List<CaseResponse>> {
        // Arguments are passed in constructor order, so reordering a field means matching the
        // searchGroupCases parameter order.
        return joinApi2.searchGroupCases(
            groupId,
            open,
            search,
            tenantId,
            protocolId,
            gender,
            startDate,
            endDate,
            cursor,
            limit
        ).toApiResult()
    }
}
