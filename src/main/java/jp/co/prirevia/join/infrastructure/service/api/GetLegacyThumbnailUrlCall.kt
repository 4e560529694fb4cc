/*
 * Requests a thumbnail through the legacy media endpoint, identified by an accessKey and secretKey
 * pair, and yields the Media as an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.Media
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetLegacyThumbnailUrlCall(
    private val accessKey: String,
    private val secretKey: String
) : suspend (JoinRestApi.JoinApi2) -> ApiResult<Media> {
    override suspend fun invoke(api: JoinRestApi.JoinApi2): ApiResult<Media> {
        // Both keys are sent exactly as given, in this order.
        return api.getLegacyMediaThumbnail(accessKey, secretKey).toApiResult()
    }
}
