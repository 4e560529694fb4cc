/*
 * Looks up a single user by id on JoinApi and returns the call's result, converted by toApiResult,
 * as an ApiResult of UserResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Requests the user with the given [userId].
 */
internal suspend inline fun getUserRequest(
    api: JoinApi,
    userId: String
) : ApiResult<UserResponse> {
    // userId reaches the API unchanged, and this function adds no validation or caching.
    return api.getUser(
        userId = userId
    ).toApiResult()
}
