/*
 * Writes changed chat fields back to stored chat rows in one batch update. For each valid chat,
 * the stored row is read to keep its uid, chat id, jid, type and paging cursors. Mute, pin, unread
 * count, update time, support flag and last-activity fields come from the domain chat.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.model.ChatEntity

internal suspend fun ChatLocalDataSourceImpl.updateChatEntities(chats: List<Chat>) {
    val chatEntities = mutableListOf<ChatEntity>()
    chats.forEach { chat ->
        if (isValidChat(chat)) {
            // Chats with no stored row, or whose row has no chat entity, are left out of the
            // update list.
            val dialogWithUserEntity = JoinChatDao.getChat(chat.id)
            dialogWithUserEntity?.chatEntity?.let {
                // A chat with no last activity sets all five last fields to null.
                val chatEntity = ChatEntity(
                    uid = it.uid,
                    chatId = it.chatId,
                    jid = it.jid,
                    type = it.type,
                    isMuted = chat.isMuted,
                    isPinned = chat.isPinned,
                    unreadCount = chat.unreadCount,
                    updatedAt = chat.updatedAt,
                    lastTemplate = chat.lastActivity?.template,
                    lastType = chat.lastActivity?.type,
                    lastText = chat.lastActivity?.text,
                    lastUserId = chat.lastActivity?.userId,
                    lastUserName = chat.lastActivity?.userName,
                    isSupport = chat.isSupport,
                    prevCursor = it.prevCursor,
                    nextCursor = it.nextCursor
                )
                // Entities with a blank chat id or type are skipped
                if (chatEntity.isValid()) {
                    chatEntities.add(chatEntity)
                }
            }
        }
    }
    // This call runs even when the list is empty, and the user, chats-users, chats-groups and
    // group lists passed are empty.
    JoinChatDao.updateChatsAndUsersOrGroups(
        chats = chatEntities,
        chatsUsers = emptyList(),
        users = emptyList(),
        chatsGroups = emptyList(),
        groups = emptyList()
    )
}
