/*
 * Wraps the role string in a GroupRoleBody and sends it with the group and member ids through
 * setGroupMemberRole, returning its Retrofit response.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.GroupRoleBody
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.setGroupRoleRequest(
    groupId: String,
    memberId: String,
    role: String,
): Response<Unit> = setGroupMemberRole(
    groupId,
    memberId,
    GroupRoleBody(role),
)
