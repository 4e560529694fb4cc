/*
 * Fetches one tenant by identifier from JoinApi and converts the call's result with toApiResult
 * into an ApiResult holding a TenantResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Requests the tenant with the given [identifier].
 */
internal suspend inline fun getTenantRequest(
    api: JoinApi,
    identifier: String
): ApiResult<TenantResponse> {
    // The identifier is forwarded without any check, so an empty string is sent as is.
    return api.getTenant(
        identifier = identifier
    ).toApiResult()
}
