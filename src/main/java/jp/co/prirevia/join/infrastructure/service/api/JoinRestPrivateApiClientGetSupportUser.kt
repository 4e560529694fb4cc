/*
 * Fetches support users through getSupportUsers and returns them as a UserResponse list inside
 * ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The name is singular, yet it returns a list because it forwards to getSupportUsers.
 */
internal suspend fun JoinRestApi.JoinApi.getSupportUser(): ApiResult<List<UserResponse>> {
    return getSupportUsers().toApiResult()
}
