/*
 * Gson model of one invitation. The type stays a raw string until toInvitation resolves it to
 * InvitationType, and the nested group may be absent.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class InvitationResponse(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("inviter_name")
    val inviterName: String,
    @field:SerializedName("avatar_url")
    val avatarUrl: String?,
    @field:SerializedName("created_at")
    val createdAt: String,
    @field:SerializedName("group")
    val group: GroupResponse?,
)
