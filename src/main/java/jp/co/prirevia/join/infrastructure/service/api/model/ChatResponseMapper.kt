/*
 * Converts a ChatResponse into the domain Chat. It builds the nested Group, User and LastActivity
 * only when the matching JSON object is present, and leaves each one null otherwise.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import chat.domain.Chat
import app.group.Group
import jp.co.prirevia.join.domain.model.chat.ChatType
import user.User

internal fun ChatResponse.toChat(): Chat {
    // Inside run, this is the group object, so the chat's own jid must be read through
    // this@toChat. A missing member_count becomes 0.
    val group: Group? = this.group?.run {
        Group(
            id = id,
            name = name,
            jid = this@toChat.jid,
            description = description,
            avatarUrl = avatarUrl,
            memberCount = memberCount ?: 0,
            tenantName = tenantName,
        )
    }

    // The user object has no jid, chat id or support flag, so these come from the enclosing chat;
    // position is filled from title and mainTenant from tenantName.
    val user: User? = this.user?.run {
        User(
            id = id,
            name = name,
            avatarUrl = avatarUrl,
            position = title,
            tenantId = tenantId,
            mainTenant = tenantName,
            departmentName = departmentName,
            isSupport = this@toChat.isSupport,
            chatJid = this@toChat.jid,
            chatId = this@toChat.id,
            isDeleted = isDeleted
        )
    }

    // The arguments are positional, so their order must follow the parameter order of
    // Chat.LastActivity.
    val lastActivity: Chat.LastActivity? = this.lastActivity?.run {
        Chat.LastActivity(
            template, type, text, userId
        )
    }

    // When fromValue returns null, for example for a type string no ChatType matches, the chat is
    // treated as DIRECT.
    val chatType = ChatType.fromValue(this.type) ?: ChatType.DIRECT

    return Chat(
        id = this.id,
        group = group,
        user = user,
        isMuted = this.isMuted,
        isPinned = this.isPinned,
        jid = this.jid,
        lastActivity = lastActivity,
        type = chatType,
        unreadCount = this.unreadCount,
        updatedAt = this.updatedAt,
        isSupport = this.isSupport,
    )
}
