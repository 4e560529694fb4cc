/*
 * Fetches the pending invitations of one group through JoinApi2 and converts the
 * getGroupInvitations outcome into an ApiResult with toApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.GroupPendingInviteResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.fetchGroupPendingInvitations(groupId: String): ApiResult<List<GroupPendingInviteResponse>> {
    return getGroupInvitations(groupId).toApiResult()
}
