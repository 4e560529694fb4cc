package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import yw.v_2

/**
 * Passes chatId to createChatCall with the body; createCallBlock passes the body alone.
 */
internal fun createGroupCallBlock(
    chatId: String,
    body: CreateCallBody
): suspend JoinRestApi.JoinApi.() -> v_2<CallResponse> = {
    createChatCall(chatId, body)
}
