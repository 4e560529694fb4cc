/*
 * Stores one group with its link to a chat, returning null when either cannot be built and Unit
 * once both are written.
 */
package jp.co.prirevia.join.database.data.chat

import app.group.Group
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.data.group.GroupLocalDataSourceImpl

internal suspend fun insertGroup(group: Group, impl: ChatLocalDataSourceImpl, chatId: String): Unit? {
    val groupEntity = with(GroupLocalDataSourceImpl) { group.toEntity() }
    val chatsGroupsEntity = groupEntity?.let { impl.toChatsGroupsEntity(it, chatId) }

    // The link and the group are written together, so nothing is stored if either is missing.
    if (groupEntity == null || chatsGroupsEntity == null) {
        return null
    }

    JoinChatDao.insertChatsAndUsersOrGroups(
        chats = listOf(),
        chatsUsers = listOf(),
        users = listOf(),
        chatsGroups = listOf(chatsGroupsEntity),
        groups = listOf(groupEntity)
    )
    return Unit
}
