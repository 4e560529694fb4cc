/*
 * Unblocks a user by id, passing the JoinApi2 result through unchanged.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2

internal suspend fun JoinApi2.unblockUserRequest(userId: String) = unblockUser(userId)
