/*
 * Forwards a group id and member id unchanged to removeGroupMember and returns its Retrofit
 * response.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.removeGroupMemberRequest(
    groupId: String,
    memberId: String,
): Response<Unit> {
    return removeGroupMember(groupId, memberId)
}
