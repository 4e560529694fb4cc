/*
 * Calls leaveGroup on JoinApi for one group id and returns an ApiResult of Unit through
 * toApiResult, so only success or failure is reported.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Leaves the group with the given [groupId].
 */
internal suspend inline fun leaveGroupRequest(
    api: JoinApi,
    groupId: String
): ApiResult<Unit> {
    // groupId is forwarded as is, with no local check.
    return api.leaveGroup(
        groupId = groupId
    ).toApiResult()
}
