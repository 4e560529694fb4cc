package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Kept so the shrinker neither removes nor renames it. JSON keys come from the field annotations,
 * and chat, description, avatar and tenant name may be null.
 */
@Keep
data class GroupResponse(
    @field:JsonField("id") val id: String,
    @field:JsonField("name") val name: String,
    @field:JsonField("description") val description: String?,
    @field:JsonField("avatar_url") val avatarUrl: String?,
    @field:JsonField("chat") val chat: GroupJidResponse?,
    @field:JsonField("tenant_id") val tenantId: String,
    @field:JsonField("tenant_name") val tenantName: String?,
    @field:JsonField("member_count") val memberCount: Int,
    @field:JsonField("liveview_enabled") val liveViewEnabled: Boolean
)
