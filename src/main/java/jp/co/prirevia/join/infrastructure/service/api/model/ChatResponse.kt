/*
 * Mirrors one chat entry of the API JSON, mapping snake_case keys to Kotlin properties through
 * @SerializedName, and toChat turns it into the domain Chat. group, user and last_activity are
 * nullable, and type stays a raw string until toChat resolves it to a ChatType.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class ChatResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("group")
    val group: ChatSimpleGroupResponse?,
    @SerializedName("is_muted")
    val isMuted: Boolean,
    @SerializedName("is_pinned")
    val isPinned: Boolean,
    @SerializedName("jid")
    val jid: String,
    @SerializedName("last_activity")
    val lastActivity: ChatLastActivityResponse?,
    @SerializedName("type")
    val type: String,
    @SerializedName("unread_count")
    val unreadCount: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("user")
    val user: ChatSimpleUserResponse?,
    @SerializedName("is_support")
    val isSupport: Boolean
)
