/*
 * Lists a chat's streams through getChatStreams and returns them as StreamListItemResponse items
 * inside ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.StreamListItemResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The items use StreamListItemResponse, which is a different type from the StreamResponse that
 * getStream returns.
 */
internal suspend fun JoinRestApi.JoinApi.getStreams(chatId: String): ApiResult<List<StreamListItemResponse>> {
    return getChatStreams(chatId).toApiResult()
}
