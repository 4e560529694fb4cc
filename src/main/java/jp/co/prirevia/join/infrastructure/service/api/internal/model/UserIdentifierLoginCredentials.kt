package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only userIdentifier carries a SerializedName; description defaults to null.
 */
@Keep
internal class UserIdentifierLoginCredentials(
    @SerializedName("user_id") val userIdentifier: String,
    val password: String,
    val description: String? = null
)
