/*
 * Fetches one stream of a chat through getChatStream and returns it wrapped in ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.StreamResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The arguments follow the getChatStream order: chatId first and then streamId.
 */
internal suspend fun JoinRestApi.JoinApi.getStream(chatId: String, streamId: String): ApiResult<StreamResponse> {
    return getChatStream(chatId, streamId).toApiResult()
}
