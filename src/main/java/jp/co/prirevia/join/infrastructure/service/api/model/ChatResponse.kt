package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * JSON shape of one chat. group, user and lastActivity may be absent, and toChat copies this
 * chat's jid, id and isSupport into them.
 */
internal data class ChatResponse(
    @JsonField("id")
    val id: String,
    @JsonField("group")
    val group: ChatSimpleGroupResponse?,
    @JsonField("is_muted")
    val isMuted: Boolean,
    @JsonField("is_pinned")
    val isPinned: Boolean,
    @JsonField("jid")
    val jid: String,
    @JsonField("last_activity")
    val lastActivity: ChatLastActivityResponse?,
    @JsonField("type")
    val type: String,
    @JsonField("unread_count")
    val unreadCount: Int,
    @JsonField("updated_at")
    val updatedAt: String,
    @JsonField("user")
    val user: ChatSimpleUserResponse?,
    @JsonField("is_support")
    val isSupport: Boolean
)
