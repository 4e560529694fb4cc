package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Group summary inside a chat; memberCount may be absent and maps to 0.
 */
internal data class ChatSimpleGroupResponse(
    @JsonField("id")
    val id: String,
    @JsonField("name")
    val name: String,
    @JsonField("description")
    val description: String?,
    @JsonField("avatar_url")
    val avatarUrl: String?,
    @JsonField("tenant_name")
    val tenantName: String?,
    @JsonField("member_count")
    val memberCount: Int?
)
