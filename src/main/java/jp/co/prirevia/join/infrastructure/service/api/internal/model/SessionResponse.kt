/*
 * Maps session JSON onto renamed properties; every field defaults to an empty string, so a missing
 * key leaves empty text, not null.
 */
package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionResponse(
    @SerializedName("id") val identifier: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("user_id") val apiUserId: String = "",
    @SerializedName("jid_node") val userIdentifier: String = "",
)
