/*
 * Fetches one chat by its id through the private service and returns the reply after conversion by
 * toApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ChatResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.PrivateService.getChatRequest(chatId: String): ApiResult<ChatResponse> {
    return getChat(chatId).toApiResult()
}
