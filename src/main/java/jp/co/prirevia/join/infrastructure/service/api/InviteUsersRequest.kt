/*
 * Sends a group invitation for a list of user ids through JoinApi. The ids are wrapped in a
 * GroupInviteBody, and the result is an ApiResult with no payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.GroupInviteBody
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Invites the users with the given ids to the group.
 */
internal suspend inline fun inviteUsersRequest(
    api: JoinApi,
    groupId: String,
    inviteeIds: List<String>
): ApiResult<Unit> {
    // The list goes into the request body as given, so empty lists and duplicate ids are not
    // filtered here.
    return api.inviteToGroup(
        groupId = groupId,
        groupBody = GroupInviteBody(inviteeIds)
    ).toApiResult()
}
