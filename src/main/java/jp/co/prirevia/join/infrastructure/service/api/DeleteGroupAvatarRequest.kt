/*
 * Passes the group id to the private API's deleteGroupAvatar call and converts its reply into an
 * ApiResult with no payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun deleteGroupAvatarRequest(api: JoinRestApi.PrivateApi, groupId: String): ApiResult<Unit> = api.deleteGroupAvatar(groupId).toApiResult()
