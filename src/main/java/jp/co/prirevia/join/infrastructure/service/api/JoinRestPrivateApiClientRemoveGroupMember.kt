package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import yw.v_2

/**
 * Passes both ids straight to removeGroupMember, in the same order.
 */
internal suspend fun JoinRestApi.JoinApi.removeGroupMemberRequest(
    groupId: String,
    memberId: String,
): v_2<Unit> {
    return removeGroupMember(groupId, memberId)
}
