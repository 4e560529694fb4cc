/*
 * Blocks a user by calling blockUser on JoinApi2 with the user id and returning the raw
 * Response<ResponseBody>.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import okhttp3.ResponseBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi2.blockUser(userId: String): Response<ResponseBody> =
  this.blockUser(userId)
