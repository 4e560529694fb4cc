package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import retrofit2.Response

/**
 * Fetch all pages result.
 *
 * @param request : Requester function.
 * @param api : [JoinApi2].
 * @param nextCursor : Next cursor.
 * @return Result of the request.
 */
internal suspend fun fetchAllPagesResult(
    request: suspend JoinApi2.(nextCursor: String?) -> Response<List<Any>>,
    api: JoinApi2,
    nextCursor: String?
): Response<List<Any>> {
    // Calls the lambda with api as its receiver, so the caller picks the endpoint and the cursor
    // is passed straight through.
    return request(api, nextCursor)
}
