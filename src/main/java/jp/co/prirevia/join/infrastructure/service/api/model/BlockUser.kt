package jp.co.prirevia.join.infrastructure.service.api.model

import ew.e0_2
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

/**
 * The inner call resolves to the member blockUser, since members win over extensions, so there is
 * no recursion.
 */
private suspend fun JoinRestApi.JoinApi2.blockUser(userId: String): Response<e0_2> =
  this.blockUser(userId)
