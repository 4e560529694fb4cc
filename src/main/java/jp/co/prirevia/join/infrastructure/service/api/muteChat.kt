/*
 * Mutes a chat by its id through JoinRestApi.Service and wraps the reply as an ApiResult with no
 * payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.muteChat(chatId: String): ApiResult<Unit> = muteChat(chatId).toApiResult()
