package jp.co.prirevia.join.database.data.chat

import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import user.User

/**
 * Writes one user and its link to the given chat. Chats and groups are left untouched. Nothing is
 * written if the user can't be mapped to an entity.
 */
private suspend fun ChatLocalDataSourceImpl.insertUser(
    user: User,
    chatId: String
) {
    val userEntity = UserLocalDataSourceImpl.fromDomainUserDetail(user)
    val chatsUsersEntity = userEntity?.let {
        fromChatUserEntity(
            userEntity = userEntity,
            chatId = chatId
        )
    }
    if (userEntity != null && chatsUsersEntity != null) {
        JoinChatDao.instance.insertChatsAndUsersOrGroups(
            chats = emptyList(),
            users = listOf(chatsUsersEntity),
            usersDetails = listOf(userEntity),
            groups = emptyList(),
            groupsDetails = emptyList()
        )
    }
}
