package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Wire model for one invitation. The type is a raw string, and group may be absent.
 */
internal data class InvitationResponse(
    @field:JsonField("id")
    val id: String,
    @field:JsonField("type")
    val type: String,
    @field:JsonField("inviter_name")
    val inviterName: String,
    @field:JsonField("avatar_url")
    val avatarUrl: String?,
    @field:JsonField("created_at")
    val createdAt: String,
    @field:JsonField("group")
    val group: GroupResponse?,
)
