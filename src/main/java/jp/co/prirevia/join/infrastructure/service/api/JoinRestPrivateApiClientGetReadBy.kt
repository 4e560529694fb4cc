/*
 * Fetches the ReadBy list for one target and target id through JoinApi and returns it wrapped in
 * ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import app.group.ReadBy
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.JoinApi.getReadBy(target: String, targetId: String): ApiResult<List<ReadBy>> {
    // Both arguments are forwarded unchanged, and toApiResult does the wrapping.
    return getReadBy(target, targetId).toApiResult()
}
