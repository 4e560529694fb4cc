/*
 * Wraps an ID token string as a JSON object under the key id_token.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IdTokenBody(
    @field:SerializedName("id_token") val idToken: String
)
