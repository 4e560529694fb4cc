/*
 * Holds the group summary nested in a chat response; description, avatar_url, tenant_name and
 * member_count may be missing, and toChat turns a missing member_count into 0.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class ChatSimpleGroupResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("tenant_name")
    val tenantName: String?,
    @SerializedName("member_count")
    val memberCount: Int?
)
