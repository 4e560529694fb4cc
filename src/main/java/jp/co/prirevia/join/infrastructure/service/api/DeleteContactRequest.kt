/*
 * Passes the user id to the private API's deleteContact call and converts its reply into an
 * ApiResult holding OkHttp's raw ResponseBody, imported here as ActionResponse.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import okhttp3.ResponseBody as ActionResponse

internal suspend fun deleteContactRequest(api: JoinRestApi.PrivateApi, userId: String): ApiResult<ActionResponse> = api.deleteContact(userId).toApiResult()
