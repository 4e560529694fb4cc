/*
 * Fetches one Media record, addressed by target, targetId and mediaId, by calling getMedia on the
 * supplied JoinApi2 and returning the reply as an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.Media
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetMediaCall(
    private val target: String,
    private val targetId: String,
    private val mediaId: String
) : suspend (JoinRestApi.JoinApi2) -> ApiResult<Media> {
    override suspend fun invoke(api: JoinRestApi.JoinApi2): ApiResult<Media> {
        return api.getMedia(target, targetId, mediaId).toApiResult()
    }
}
