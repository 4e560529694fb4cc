package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.GroupResponse
import retrofit2.Response

/**
 * Get group by ID.
 *
 * @param groupId : Group ID.
 * @return [Response]< [GroupResponse]>.
 */
internal suspend fun JoinApi2.fetchGroup(groupId: String): Response<GroupResponse> {
    // Delegates directly to getGroup and leaves status checks to the caller.
    return getGroup(groupId)
}
