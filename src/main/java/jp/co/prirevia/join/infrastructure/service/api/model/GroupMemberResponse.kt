package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Flags default to false and optional text to null; identifier, name, tenantId, tenantName, chat
 * and role have no default, so each must be supplied.
 */
@Keep
data class GroupMemberResponse(
    @JsonField("id")
    val identifier: String,
    @JsonField("name")
    val name: String,
    @JsonField("avatar_url")
    val avatarUrl: String? = null,
    @JsonField("is_contact")
    val isContact: Boolean = false,
    @JsonField("title")
    val title: String? = null,
    @JsonField("tenant_id")
    val tenantId: String,
    @JsonField("tenant_name")
    val tenantName: String,
    @JsonField("department_name")
    val departmentName: String? = null,
    @JsonField("is_support")
    val isSupport: Boolean = false,
    @JsonField("is_deleted")
    val isDeleted: Boolean = false,
    @JsonField("is_blocked")
    val isBlocked: Boolean = false,
    @JsonField("chat")
    val chat: UserChatResponse,
    @JsonField("role")
    val role: String
)
