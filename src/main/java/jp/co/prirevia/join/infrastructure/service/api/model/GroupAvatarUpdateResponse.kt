/*
 * Gson model for a group avatar update response, holding only its url string.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupAvatarUpdateResponse(
    @SerializedName("url")
    val url: String
)
