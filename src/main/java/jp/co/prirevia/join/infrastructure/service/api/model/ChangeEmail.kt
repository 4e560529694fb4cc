package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ChangeEmail
import retrofit2.Response

/**
 * Puts password and new email in one ChangeEmail body and passes language separately; the inner
 * call resolves to the member overload.
 */
private suspend fun JoinRestApi.JoinApi2.changeEmail(
  currentPassword: String,
  newEmail: String,
  language: String
): Response<Unit> =
  this.changeEmail(
    ChangeEmail(
      currentPassword = currentPassword,
      newEmail = newEmail
    ),
    language
  )
