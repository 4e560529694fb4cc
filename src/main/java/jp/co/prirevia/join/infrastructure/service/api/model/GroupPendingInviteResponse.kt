package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Every field is non-null with no default, so each must be supplied, including avatarUrl.
 */
@Keep
data class GroupPendingInviteResponse(
    @JsonField("avatar_url")
    val avatarUrl: String,
    @JsonField("created_at")
    val createdAt: String,
    @JsonField("id")
    val id: String,
    @JsonField("inviter_name")
    val inviterName: String,
    @JsonField("type")
    val type: String,
    @JsonField("user")
    val user: UserResponse
)
