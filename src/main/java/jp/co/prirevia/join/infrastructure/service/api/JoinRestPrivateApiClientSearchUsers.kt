package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import yw.v_2

/**
 * Both email and phoneNumber are non-null and forwarded to searchUsers in order.
 */
internal suspend fun JoinRestApi.JoinApi.searchUsersRequest(
    email: String,
    phoneNumber: String,
): v_2<List<UserResponse>> = searchUsers(
    email,
    phoneNumber,
)
