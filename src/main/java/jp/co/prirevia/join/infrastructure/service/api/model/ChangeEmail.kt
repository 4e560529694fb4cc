/*
 * Builds the change-email request: ChangeEmail is the JSON body, and the extension fills it and
 * passes language separately to changeEmail.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

@Keep
data class ChangeEmail(
    @field:SerializedName("current_password") val currentPassword: String,
    @field:SerializedName("new_email") val newEmail: String
)

/**
 * The language value is a separate argument, not part of the body.
 */
internal suspend fun JoinRestApi.JoinApi2.changeEmail(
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
