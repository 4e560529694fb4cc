/*
 * Stores chats as rows. Each chat must pass the data source's check, be mapped to an entity and
 * then pass the entity check. The remaining rows are written in one DAO call with no user or group
 * links.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.model.ChatEntity

internal suspend fun insertChats(chats: List<Chat>, impl: ChatLocalDataSourceImpl) {
    // mapNotNull drops a chat that fails either check, so three chats with one blank type yield
    // two rows; an empty result still reaches the DAO call.
    val chatEntities = chats.mapNotNull { chat ->
        chat.takeIf { impl.isValidChat(it) }?.toChatEntity()?.takeIf {
            it.isValid()
        }
    }

    JoinChatDao.insertChatsAndUsersOrGroups(
        chats = chatEntities,
        chatsUsers = listOf(),
        users = listOf(),
        chatsGroups = listOf(),
        groups = listOf()
    )
}

/**
 * A chat as its stored row; paging cursors start empty.
 */
internal fun Chat.toChatEntity() = ChatEntity(
    uid = 0,
    chatId = id,
    jid = jid,
    type = type.value,
    isMuted = isMuted,
    isPinned = isPinned,
    unreadCount = unreadCount,
    updatedAt = updatedAt,
    lastTemplate = lastActivity?.template,
    lastType = lastActivity?.type,
    lastText = lastActivity?.text,
    lastUserId = lastActivity?.userId,
    lastUserName = lastActivity?.userName,
    isSupport = isSupport,
    prevCursor = null,
    nextCursor = null
)

/** A row needs a chat id and a type. */
internal fun ChatEntity.isValid() = chatId.isNotBlank() && type.isNotBlank()
