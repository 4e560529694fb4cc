/*
 * Applies an incoming User to the matching stored user row and inserts a chat-user link when the
 * chat has no user attached. If the user is not stored locally, nothing is written.
 */
package jp.co.prirevia.join.database.data.chat

import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.dao.JoinUserDao
import user.User

internal suspend fun updateUser(
    impl: ChatLocalDataSourceImpl,
    user: User,
    chatId: String,
) {
    val existingUser = JoinUserDao.findUserById(user.id)
    // updateFrom is called inside with(ChatLocalDataSourceImpl) so it resolves on the stored
    // entity. A missing user leaves userEntity null.
    val userEntity = existingUser?.userEntity?.let { with(ChatLocalDataSourceImpl) { it.updateFrom(user) } }
    val existingChat = JoinChatDao.getChat(chatId = chatId)
    val chatsUsersEntity =
        if (existingChat?.userEntity == null && userEntity != null) {
            impl.toChatsUsersEntity(
                userEntity = userEntity,
                chatId = chatId,
            )
        } else {
            null
        }
    if (userEntity != null) {
        JoinChatDao.updateChatsAndUsersOrGroups(
            listOf(),
            listOf(),
            listOf(userEntity),
            listOf(),
            listOf(),
        )
    }
    if (chatsUsersEntity != null) {
        JoinChatDao.insertChatsAndUsersOrGroups(
            listOf(),
            listOf(chatsUsersEntity),
            listOf(),
            listOf(),
            listOf(),
        )
    }
}
