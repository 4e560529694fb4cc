/*
 * Maps a joined chat row, with its optional user or group, to the domain Chat, and returns null
 * when the row has no chat entity. Group fields are copied one by one. The user goes through the
 * user data source's conversion with null labels. Last-activity fields are grouped only when a
 * template is stored.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.group.Group
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.chat.ChatType
import app.relations.ChatWithUserOrGroup

internal suspend fun ChatWithUserOrGroup.toDomainModel(): Chat? {
    // A relation without a chat entity cannot form a Chat, so null is returned and the list
    // conversion drops it.
    val chatEntity = chatEntity ?: return null
    return Chat(
        id = chatEntity.chatId,
        group = this.groupEntity?.let {
            Group(
                id = it.groupId,
                name = it.name,
                jid = it.jid,
                tenantId = it.tenantId,
                description = it.description,
                avatarUrl = it.avatarUrl,
                memberCount = it.memberCount,
                tenantName = it.tenantName,
                liveViewEnabled = it.liveViewEnabled
            )
        },
        user = this.userEntity?.let { with(UserLocalDataSourceImpl) { it.toDomainModelWithLabels(null) } },
        isMuted = chatEntity.isMuted,
        isPinned = chatEntity.isPinned,
        lastActivity = if (chatEntity.lastTemplate != null) {
            // Only lastTemplate decides whether this block exists; the other last fields are
            // passed as stored, even when some are null.
            Chat.LastActivity(
                chatEntity.lastTemplate,
                chatEntity.lastType,
                chatEntity.lastText,
                chatEntity.lastUserId,
                chatEntity.lastUserName
            )
        } else {
            null
        },
        // Unknown chat types fall back to a direct chat
        type = ChatType.fromValue(chatEntity.type) ?: ChatType.DIRECT,
        unreadCount = chatEntity.unreadCount,
        updatedAt = chatEntity.updatedAt,
        isSupport = chatEntity.isSupport,
        jid = chatEntity.jid
    )
}
