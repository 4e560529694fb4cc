/*
 * Request body holding the address that a confirmation email is resent to.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResendConfirmationEmail(
        @SerializedName("email")
        val email: String
)
