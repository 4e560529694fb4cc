/*
 * Fetches a group's live view from the supplied JoinApi2 and returns the reply as an ApiResult,
 * with groupId as its only input.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.LiveViewResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetLiveViewCall(private val groupId: String) : suspend (JoinRestApi.JoinApi2) -> ApiResult<LiveViewResponse> {
    override suspend fun invoke(api: JoinRestApi.JoinApi2): ApiResult<LiveViewResponse> {
        return api.getGroupLiveView(groupId).toApiResult()
    }
}
