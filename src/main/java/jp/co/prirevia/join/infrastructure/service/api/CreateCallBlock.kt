package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import yw.v_2

/**
 * Creates a call from the body without a chat, unlike createGroupCallBlock.
 */
internal fun createCallBlock(
    body: CreateCallBody
): suspend JoinRestApi.JoinApi.() -> v_2<CallResponse> = {
    createCall(body)
}
