package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import retrofit2.Response

/**
 * Return call history list.
 *
 * @param startCursor : Start cursor.
 * @param limit : Limit.
 * @return [Response]< List< [CallResponse]>>.
 */
internal suspend fun JoinApi2.fetchCallHistory(startCursor: String, limit: Int?): Response<List<CallResponse>> {
    // chatId and type are always null here; only the cursor and the optional limit vary between
    // calls.
    return getCalls(receiverId = null, status = null, cursor = startCursor, limit = limit)
}
