package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Fetch all page response.
 *
 * @param client : [JoinRestPrivateApiClient]
 * @param limit : Limit.
 * @param request : Requester function.
 */
internal suspend fun FlowCollector<ApiResult<List<Any>>>.fetchAllPageResponse(
    client: JoinRestPrivateApiClient,
    limit: Int,
    request: suspend JoinApi2.(nextCursor: String?) -> Response<List<Any>>
) {
    // Without a private API context the flow completes without emitting anything.
    val api = client.getPrivateApiContext(client.account, false)?.api ?: return
    // First request.
    var nextCursor: String? = null
    var result = client.executeRequest { fetchAllPagesResult(request, api, nextCursor) }
    // A page with at least limit items and a next cursor triggers another request. For example, with limit 50, a
    // page of 50 items fetches again and a page of 30 ends the loop.
    while (true) {
        if (result.isSuccess()) {
            // The cursor of the next page comes in the response headers.
            nextCursor = result.metadata?.get("next-cursor")
        }
        // Failed results are emitted too, and then the loop stops.
        emit(result)
        if (!result.isSuccess()) break
        // Next request.
        if ((result.value?.size ?: 0) >= limit && nextCursor != null) result = client.executeRequest { fetchAllPagesResult(request, api, nextCursor) } else break
    }
}
