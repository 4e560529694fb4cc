/*
 * Fetches media through the interface's getLegacyMedia call and wraps the raw response as an
 * ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.Media
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * Both keys are passed through unchanged.
 */
internal suspend fun JoinRestApi.JoinApi2.getMediaLegacy(accessKey: String, secretKey: String): ApiResult<Media> =
    getLegacyMedia(accessKey, secretKey).toApiResult()
