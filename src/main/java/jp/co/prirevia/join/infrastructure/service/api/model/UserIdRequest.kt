package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Model is for API data
 */

@Keep
data class UserIdRequest(
    @SerializedName("user_id")
    val identifier: String
)
