/*
 * Gson payload pairing a verification code with an email address, under the keys "code" and
 * "email".
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmChangeEmail(
    @field:SerializedName("code") val code: String,
    @field:SerializedName("email") val email: String
)
