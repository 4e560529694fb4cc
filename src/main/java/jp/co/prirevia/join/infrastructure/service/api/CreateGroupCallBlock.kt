/*
 * Defers starting a call in an existing chat until the lambda runs on a JoinApi.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

/**
 * Unlike createCallBlock, this targets a chat id through createChatCall.
 */
internal fun createGroupCallBlock(
    chatId: String,
    body: CreateCallBody
): suspend JoinRestApi.JoinApi.() -> Response<CallResponse> = {
    createChatCall(chatId, body)
}
