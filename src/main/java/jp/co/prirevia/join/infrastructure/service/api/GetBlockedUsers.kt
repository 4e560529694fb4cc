/*
 * Fetches one page of blocked users by passing cursor as next along with limit, then converts the
 * outcome into an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.BlockedUserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.getBlockedUsers(limit: Int, cursor: String?): ApiResult<List<BlockedUserResponse>> {
    // The named argument next makes this call go to a getBlockedUsers that takes next and limit,
    // not to this extension, whose parameters are limit and cursor.
    return getBlockedUsers(next = cursor, limit = limit).toApiResult()
}
