/*
 * Converts a user to an entity, builds the row linking that user to the given chat, and inserts
 * both in one DAO call that writes no chats or groups.
 */
package jp.co.prirevia.join.database.data.chat

import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import user.User

internal suspend fun ChatLocalDataSourceImpl.insertUser(
    user: User,
    chatId: String
) {
    val userEntity = with(UserLocalDataSourceImpl) { user.toEntity() }
    val chatsUsersEntity = userEntity?.let {
        toChatsUsersEntity(
            userEntity = userEntity,
            chatId = chatId
        )
    }
    // Nothing is written when either conversion yields null; the chat, chats-groups and group
    // lists passed are always empty.
    if (userEntity != null && chatsUsersEntity != null) {
        JoinChatDao.insertChatsAndUsersOrGroups(
            chats = emptyList(),
            chatsUsers = listOf(chatsUsersEntity),
            users = listOf(userEntity),
            chatsGroups = emptyList(),
            groups = emptyList()
        )
    }
}
