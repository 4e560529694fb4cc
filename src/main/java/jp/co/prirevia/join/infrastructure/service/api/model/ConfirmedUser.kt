/*
 * Gson model holding only a user id, read from the JSON key "id".
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmedUser(
    @field:SerializedName("id") val id: String
)
