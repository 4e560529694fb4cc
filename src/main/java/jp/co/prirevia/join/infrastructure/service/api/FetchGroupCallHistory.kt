package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import retrofit2.Response

/**
 * Return group call history list.
 *
 * @param chatId : Chat ID.
 * @param receiverId : Receiver ID.
 * @param status : Status.
 * @param cursor : Cursor.
 * @param limit : Limit.
 * @return [Response]< List< [CallResponse]>>.
 */
internal suspend fun JoinApi2.fetchGroupCallHistory(
    chatId: String,
    receiverId: String,
    status: String,
    cursor: String,
    limit: Int?
): Response<List<CallResponse>> {
    // Named arguments stop the four String parameters from being swapped silently, since their
    // types cannot tell them apart. limit may be null and is forwarded unchanged.
    return getChatCalls(
        chatId = chatId,
        receiverId = receiverId,
        status = status,
        cursor = cursor,
        limit = limit
    )
}
