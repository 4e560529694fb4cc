/*
 * Loads the settings of one group by calling getGroupSettings on the supplied JoinApi2 and
 * returning the reply as an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.GroupSettingsResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetGroupSettingsCall(private val groupId: String) : suspend (JoinRestApi.JoinApi2) -> ApiResult<GroupSettingsResponse> {
    /**
     * The only state is groupId, so the same instance can be invoked repeatedly.
     */
    override suspend fun invoke(api: JoinRestApi.JoinApi2): ApiResult<GroupSettingsResponse> {
        return api.getGroupSettings(groupId).toApiResult()
    }

}
