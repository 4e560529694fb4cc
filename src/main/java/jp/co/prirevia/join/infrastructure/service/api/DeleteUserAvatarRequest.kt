/*
 * Passes the user id to the private API's deleteUserAvatar call and converts its reply into an
 * ApiResult with no payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun deleteUserAvatarRequest(api: JoinRestApi.PrivateApi, userId: String): ApiResult<Unit> = api.deleteUserAvatar(userId).toApiResult()
