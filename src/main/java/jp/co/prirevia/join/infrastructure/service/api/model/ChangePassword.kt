package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ChangePassword
import retrofit2.Response

/**
 * Puts both passwords into one ChangePassword body; the inner call resolves to the member
 * overload, not this extension.
 */
private suspend fun JoinRestApi.JoinApi2.changePassword(
  currentPassword: String,
  newPassword: String
): Response<Unit> =
  this.changePassword(
    ChangePassword(
      currentPassword = currentPassword,
      newPassword = newPassword
    )
  )
