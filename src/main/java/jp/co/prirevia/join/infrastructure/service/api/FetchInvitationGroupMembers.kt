/*
 * Fetches one page of the group members reached through an invitation and converts the outcome
 * into an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.GroupMemberResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.fetchInvitationGroupMembers(
    invitationId: String,
    limit: Int,
    cursor: String?,
): ApiResult<List<GroupMemberResponse>> {
    // The invitation id is passed by position, while cursor and limit are passed by name, and a
    // null cursor is passed on as is.
    return getInvitationMembers(invitationId, cursor = cursor, limit = limit).toApiResult()
}
