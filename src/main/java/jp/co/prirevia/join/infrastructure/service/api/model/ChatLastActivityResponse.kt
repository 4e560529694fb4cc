/*
 * Holds a chat's last_activity JSON object as Gson reads it; only user_id is declared non-null,
 * and the other three fields may be absent.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class ChatLastActivityResponse(
    @SerializedName("template")
    val template: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("user_id")
    val userId: String
)
