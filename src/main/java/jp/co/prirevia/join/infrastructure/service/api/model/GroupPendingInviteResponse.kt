/*
 * Gson model of a pending group invitation, with creation time kept as a raw string, inviter name,
 * type and a nested user response.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupPendingInviteResponse(
    @SerializedName("avatar_url")
    val avatarUrl: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("inviter_name")
    val inviterName: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("user")
    val user: UserResponse
)
