package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * User summary inside a chat; unlike the group summary, both tenant fields are required.
 */
internal data class ChatSimpleUserResponse(
    @JsonField("id")
    val id: String,
    @JsonField("name")
    val name: String,
    @JsonField("avatar_url")
    val avatarUrl: String?,
    @JsonField("tenant_id")
    val tenantId: String,
    @JsonField("tenant_name")
    val tenantName: String,
    @JsonField("title")
    val title: String?,
    @JsonField("department_name")
    val departmentName: String?,
    @JsonField("is_deleted")
    val isDeleted: Boolean
)
