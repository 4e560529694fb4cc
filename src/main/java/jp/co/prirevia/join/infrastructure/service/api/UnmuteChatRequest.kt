/*
 * Unmutes a chat by id, returning the JoinApi2 result without conversion.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2

internal suspend fun JoinApi2.unmuteChatRequest(chatId: String) = unmuteChat(chatId)
