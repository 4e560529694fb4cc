package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a password reset request (POST v5/password/reset). */
@Keep
internal data class PasswordResetRequest(@SerializedName("email") val email: String)
