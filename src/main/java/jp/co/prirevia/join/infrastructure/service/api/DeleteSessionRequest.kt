/*
 * Passes the session id to the private API's deleteSession call and converts its reply into an
 * ApiResult with no payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun deleteSessionRequest(api: JoinRestApi.PrivateApi, sessionId: String): ApiResult<Unit> = api.deleteSession(sessionId).toApiResult()
