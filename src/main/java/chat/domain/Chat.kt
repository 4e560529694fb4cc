/*
 * Holds one chat's state. isGroup, derived from type, picks whether the group or the user supplies
 * the avatar URL and display name.
 */
package chat.domain

import app.group.Group
import jp.co.prirevia.join.domain.model.chat.ChatType
import user.User

data class Chat(
    val id: String,
    val group: Group?,
    val user: User?,
    val isMuted: Boolean,
    val isPinned: Boolean,
    val jid: String,
    val lastActivity: LastActivity?,
    val type: ChatType,
    val unreadCount: Int,
    val updatedAt: String,
    val isSupport: Boolean,
    val isPersonalChat: Boolean = false
) {
    /**
     * Yields the group's avatar URL for GROUP chats and the user's otherwise, or null when that
     * side is absent.
     */
    fun getTitle(): String? = if (isGroup) group?.avatarUrl else user?.avatarUrl

    fun getSubtitle(): String = if (isGroup) group?.name.orEmpty() else user?.name.orEmpty()

    val isGroup: Boolean
        get() = type == ChatType.GROUP

    data class LastActivity(
        val template: String? = null,
        val type: String? = null,
        val text: String? = null,
        val userId: String? = null,
        val userName: String? = null
    )
}
