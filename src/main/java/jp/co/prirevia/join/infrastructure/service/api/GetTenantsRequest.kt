package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Requests a list of tenants, at most [limit] of them, filtered by [status].
 */
internal suspend inline fun getTenantsRequest(
    api: JoinApi,
    identifier: String?,
    limit: Int,
    status: String
): ApiResult<List<TenantResponse>> {
    // A null identifier is passed through as is; limit and status are not checked, so callers must
    // keep them valid.
    return api.getTenants(
        cursor = identifier,
        limit = limit,
        approvalStatus = status
    ).toApiResult()
}
