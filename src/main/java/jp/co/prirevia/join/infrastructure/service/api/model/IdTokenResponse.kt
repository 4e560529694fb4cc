/*
 * Reads id_token from a JSON reply and leaves it null when absent or null.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IdTokenResponse(
    @field:SerializedName("id_token") val idToken: String?
)
