/*
 * Refreshes a locally stored group from an incoming Group and links it to a chat when needed.
 * Nothing is written unless the group already exists locally. The merged group row is saved first,
 * and a chat-group link is inserted afterwards only when the chat has no group attached.
 */
package jp.co.prirevia.join.database.data.chat

import app.group.Group
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.dao.JoinGroupDao

internal suspend fun updateGroup(
    impl: ChatLocalDataSourceImpl,
    group: Group,
    chatId: String,
) {
    val existingGroup = JoinGroupDao.getGroup(groupId = group.id)?.groupEntity
    // Only keep the merged entity when both its id and name are present
    val groupEntity =
        existingGroup?.copy(
            name = group.name,
            description = group.description,
            avatarUrl = group.avatarUrl,
            tenantName = group.tenantName,
        )?.takeIf { it.groupId.isNotBlank() && it.name.isNotBlank() }
    val existingChat =
        JoinChatDao.getChat(chatId = chatId)
    val chatsGroupsEntity =
        if (existingChat?.groupEntity == null && groupEntity != null) {
            impl.toChatsGroupsEntity(
                groupEntity = groupEntity,
                chatId = chatId,
            )
        } else {
            null
        }
    if (groupEntity != null) {
        JoinChatDao.updateChatsAndUsersOrGroups(
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(groupEntity),
        )
    }
    if (chatsGroupsEntity != null) {
        JoinChatDao.insertChatsAndUsersOrGroups(
            listOf(),
            listOf(),
            listOf(),
            listOf(chatsGroupsEntity),
            listOf(),
        )
    }
}
