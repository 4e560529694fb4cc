/*
 * Builds the change-password request: ChangePassword is the JSON body, which the extension fills
 * from its two arguments and sends through changePassword.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

@Keep
data class ChangePassword(
    @field:SerializedName("current_password") val currentPassword: String,
    @field:SerializedName("new_password") val newPassword: String
)

/**
 * Both passwords are Strings, so named arguments keep them from being swapped.
 */
internal suspend fun JoinRestApi.JoinApi2.changePassword(
  currentPassword: String,
  newPassword: String
): Response<Unit> =
  this.changePassword(
    ChangePassword(
      currentPassword = currentPassword,
      newPassword = newPassword
    )
  )
