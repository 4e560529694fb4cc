/*
 * Gson model carrying a single email address under the JSON key "email".
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmailChangeConfirmation(@field:SerializedName("email") val email: String)
