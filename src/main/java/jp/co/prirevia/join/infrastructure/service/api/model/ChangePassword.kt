package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ChangePassword
import yw.v_2

/**
 * Puts both passwords into one ChangePassword body; the inner call resolves to the member
 * overload, not this extension.
 */
private suspend fun JoinRestApi.JoinApi2.changePassword(
  currentPassword: String,
  newPassword: String
): v_2<Unit> =
  this.changePassword(
    ChangePassword(
      currentPassword = currentPassword,
      newPassword = newPassword
    )
  )
