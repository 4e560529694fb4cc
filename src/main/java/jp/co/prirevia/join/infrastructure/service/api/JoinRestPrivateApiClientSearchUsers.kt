/*
 * Passes an email and phone number unchanged to searchUsers and returns the Retrofit response
 * holding a list of UserResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.searchUsersRequest(
    email: String,
    phoneNumber: String,
): Response<List<UserResponse>> = searchUsers(
    email,
    phoneNumber,
)
