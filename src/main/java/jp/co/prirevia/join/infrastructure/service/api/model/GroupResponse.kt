/*
 * Holds one group as Gson reads it from JSON, with snake_case keys mapped to camelCase properties.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields Gson fills by reflection; the nullable properties
 * accept JSON null.
 */
@Keep
data class GroupResponse(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("avatar_url") val avatarUrl: String?,
    @field:SerializedName("chat") val chat: GroupJidResponse?,
    @field:SerializedName("tenant_id") val tenantId: String,
    @field:SerializedName("tenant_name") val tenantName: String?,
    @field:SerializedName("member_count") val memberCount: Int,
    @field:SerializedName("liveview_enabled") val liveViewEnabled: Boolean
)
