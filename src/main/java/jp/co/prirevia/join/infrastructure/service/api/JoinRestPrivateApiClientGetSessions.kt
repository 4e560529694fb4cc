/*
 * Requests sessions through JoinApi and reports only success or failure, because the payload type
 * is Unit.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.JoinApi.getSessions(): ApiResult<Unit> {
    return getSessions().toApiResult()
}
