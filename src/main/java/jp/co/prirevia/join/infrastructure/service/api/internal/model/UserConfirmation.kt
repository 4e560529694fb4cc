/*
 * Request body pairing a confirmation code with its email, sent under the keys code and email.
 */
package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class UserConfirmation(
    @SerializedName("code") val code: String,
    @SerializedName("email") val email: String
)
