/*
 * Fetches one page of groups, passing the caller's limit and cursor to getGroups and converting
 * the outcome with toApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.GroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.fetchGroups(limit: Int, cursor: String?): ApiResult<List<GroupResponse>> {
    // The cursor goes in as the named argument next, and a null cursor is passed on unchanged.
    return getGroups(next = cursor, limit = limit).toApiResult()
}
