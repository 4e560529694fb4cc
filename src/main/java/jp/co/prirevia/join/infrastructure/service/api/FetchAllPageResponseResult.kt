package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

// Runs a single page request with the current paging cursor.
internal suspend fun <T> fetchPageResult(
    api: JoinRestApi.PrivateApi,
    request: suspend JoinRestApi.PrivateApi.(String?) -> ApiResult<List<T>>,
    nextCursor: String?,
): ApiResult<List<T>> = api.request(nextCursor)
