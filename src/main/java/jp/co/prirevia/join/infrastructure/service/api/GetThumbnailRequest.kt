package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.Media
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Requests the thumbnail of a media item attached to the given target.
 */
internal suspend inline fun getThumbnailRequest(
    api: JoinApi,
    target: String,
    targetId: String,
    mediaId: String
): ApiResult<Media> {
    // All three ids are forwarded unchecked; target and targetId together select what mediaId is
    // attached to.
    return api.getMediaThumbnail(
        target = target,
        identifier = targetId,
        mediaId = mediaId
    ).toApiResult()
}
