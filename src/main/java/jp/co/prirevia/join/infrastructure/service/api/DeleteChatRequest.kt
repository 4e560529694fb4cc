/*
 * Passes the chat id to the private API's deleteChat call and converts its reply into an ApiResult
 * with no payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun deleteChatRequest(api: JoinRestApi.PrivateApi, chatId: String): ApiResult<Unit> = api.deleteChat(chatId).toApiResult()
