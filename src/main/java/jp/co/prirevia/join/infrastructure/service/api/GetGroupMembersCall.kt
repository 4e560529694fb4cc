/*
 * Fetches a page of a group's members, with the group and page size fixed at construction and the
 * cursor supplied on each invocation.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.GroupMemberResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetGroupMembersCall(
    private val groupId: String,
    private val limit: Int
) : suspend (JoinRestApi.JoinApi2, String?) -> ApiResult<List<GroupMemberResponse>> {
    /**
     * Because the cursor comes in per call, one instance can serve every page, and a null cursor
     * is forwarded unchanged.
     */
    override suspend fun invoke(
        joinApi2: JoinRestApi.JoinApi2,
        cursor: String?
    ): ApiResult<List<GroupMemberResponse>> {
        return joinApi2.getGroupMembers(groupId, cursor, limit).toApiResult()
    }
}
