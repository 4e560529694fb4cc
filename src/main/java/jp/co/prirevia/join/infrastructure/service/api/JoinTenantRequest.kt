/*
 * Submits a prepared JoinTenantBody to the joinTenant call of JoinApi and converts the reply with
 * toApiResult into an ApiResult carrying a TenantResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.JoinTenantBody
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Joins a tenant described by [joinTenantBody].
 */
internal suspend inline fun joinTenantRequest(
    api: JoinApi,
    joinTenantBody: JoinTenantBody
): ApiResult<TenantResponse> {
    // The caller builds the whole body. This function forwards it unchanged and adds no fields of
    // its own.
    return api.joinTenant(
        body = joinTenantBody
    ).toApiResult()
}
