package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.chat.factory.InvitationStore
import app.group.Group
import javax.inject.Inject
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.dao.JoinGroupDao
import jp.co.prirevia.join.database.dao.JoinUserDao
import jp.co.prirevia.join.database.model.ChatsGroupsEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity
import jp.co.prirevia.join.domain.model.chat.ChatType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import local.ChatRecord
import user.User

internal class ChatLocalDataSourceImpl @Inject constructor() : InvitationStore {

    /**
     * Throws when this is called before the database exists, not when the flow is collected.
     */
    override fun chats(): Flow<List<Chat>> = DatabaseHolder.database?.chatsDao?.observeChats()?.map { chats -> chats.map { it.toDomainModel() } }
        ?: throw Exception("Room DataBase not initialized")

    override suspend fun insertOrUpdate(list: List<Chat>, deleteNonExists: Boolean) {
        // Stored ids are read once, before any write, so the new/existing split and the later
        // delete both use the state from before this call.
        val existedChatIds = JoinChatDao.getChatIds()
        val newChats = list.filterNot { existedChatIds.contains(it.chatId) }
        val existedChats = list.filter { existedChatIds.contains(it.chatId) }

        if (newChats.isNotEmpty()) insertChats(newChats)
        if (existedChats.isNotEmpty()) updateChats(existedChats)

        if (deleteNonExists) {
            // Stored chats that are not in the given list are removed
            val newChatIds = newChats.map { it.chatId } + existedChats.map { it.chatId }
            val chatsToDelete = existedChatIds.filter { !newChatIds.contains(it) }
            if (chatsToDelete.isNotEmpty()) deleteChats(chatsToDelete)
        }

        // User and group rows are written after the chat rows. A chat without its user or group is
        // skipped here and the next chat is processed.
        list.forEach {
            when (it.type) {
                ChatType.DIRECT -> {
                    val user = it.user ?: return@forEach

                    insertOrUpdateUser(it.chatId, user)
                }
                ChatType.GROUP -> {
                    val group = it.group ?: return@forEach

                    insertOrUpdateGroup(it.chatId, group)
                }
            }
        }
    }

    override suspend fun getChat(chatId: String): Chat? = JoinChatDao.getChat(chatId)?.toDomainModel()

    override suspend fun deleteChats(list: List<String>) {
        withContext(Dispatchers.IO) { JoinChatDao.deleteChats(list) }
    }

    private suspend fun insertOrUpdateGroup(chatId: String, group: Group) {
        // Stored group ids are re-read for each chat, so a group inserted for an earlier chat is
        // updated for later ones.
        val existedGroupIds = JoinGroupDao.getGroupIds()
        if (!existedGroupIds.contains(group.groupId)) insertGroup(group, chatId)
        else updateGroup(group, chatId)
    }

    private suspend fun insertOrUpdateUser(chatId: String, user: User) {
        val existedUserIds = JoinUserDao.getUserIds()
        if (!existedUserIds.contains(user.id)) insertUser(user, chatId)
        else updateUser(user, chatId)
    }

    override fun chat(chatId: String): Flow<Chat> =
        DatabaseHolder.database?.chatsDao?.observeChat(chatId)?.map { it.toDomainModel() } ?: throw Exception("Room DataBase not initialized")

    private suspend fun insertChats(chats: List<Chat>) {
        // Chats whose type lacks its user or group are never written. Their ids still count as
        // present, so a stored copy is left unchanged rather than deleted.
        withContext(Dispatchers.IO) { JoinChatDao.insertChats(chats.filter { it.hasTarget() }) }
    }

    private suspend fun updateChats(chats: List<Chat>) {
        withContext(Dispatchers.IO) { JoinChatDao.updateChats(chats.filter { it.hasTarget() }) }
    }

    private suspend fun ChatRecord.toDomainModel(): Chat = withContext(Dispatchers.IO) { toChat() }

    private suspend fun insertGroup(group: Group, chatId: String) = withContext(Dispatchers.IO) {
        val groupEntity = GroupEntity.from(group)
        JoinGroupDao.insertGroup(groupEntity)
        val chatsGroupsEntity = groupEntity.toChatsGroupsEntity(chatId)
        if (chatsGroupsEntity != null) JoinGroupDao.insertChatsGroups(chatsGroupsEntity)
    }

    private suspend fun updateGroup(group: Group, chatId: String) = withContext(Dispatchers.IO) {
        val groupEntity = GroupEntity.from(group)
        JoinGroupDao.updateGroup(groupEntity)
        val chatsGroupsEntity = groupEntity.toChatsGroupsEntity(chatId)
        // The chat–group link is inserted on update as well, so a group already stored gains a
        // link to this chat.
        if (chatsGroupsEntity != null) JoinGroupDao.insertChatsGroups(chatsGroupsEntity)
    }

    private suspend fun insertUser(user: User, chatId: String) = withContext(Dispatchers.IO) {
        val userEntity = UserEntity.from(user)
        JoinUserDao.insertUser(userEntity)
        val chatsUsersEntity = userEntity.toChatsUsersEntity(chatId)
        if (chatsUsersEntity != null) JoinUserDao.insertChatsUsers(chatsUsersEntity)
    }

    private suspend fun updateUser(user: User, chatId: String) = withContext(Dispatchers.IO) {
        // Nothing is written when the user is not stored yet or the merged entity has a blank id
        // or name, and no chat link is added either.
        val userEntity = JoinUserDao.getUser(user.id)?.updateFrom(user) ?: return@withContext
        JoinUserDao.updateUser(userEntity)
        val chatsUsersEntity = userEntity.toChatsUsersEntity(chatId)
        if (chatsUsersEntity != null) JoinUserDao.insertChatsUsers(chatsUsersEntity)
    }

    private fun Chat.hasTarget() = (type == ChatType.DIRECT && user != null) || (type == ChatType.GROUP && group != null)

    private fun GroupEntity.toChatsGroupsEntity(chatId: String): ChatsGroupsEntity? {
        val chatsGroupsEntity = ChatsGroupsEntity(chatId, groupId)
        // A blank chat id or group id yields no link row.
        return if (chatsGroupsEntity.chatId.isBlank() || chatsGroupsEntity.groupId.isBlank()) null else chatsGroupsEntity
    }

    private fun UserEntity.toChatsUsersEntity(chatId: String): ChatsUsersEntity? {
        val chatsUsersEntity = ChatsUsersEntity(chatId, userId)
        return if (chatsUsersEntity.chatId.isBlank() || chatsUsersEntity.userId.isBlank()) null else chatsUsersEntity
    }

    companion object {
        /**
         * The stored entity's userId is kept. Returns null when that id or the new name is blank.
         */
        fun UserEntity.updateFrom(user: User): UserEntity? = copy(
            name = user.name,
            avatarUrl = user.avatarUrl,
            position = user.position,
            mainTenant = user.mainTenant,
            isSupport = user.isSupport,
            chatId = user.chatId,
            departmentName = user.departmentName,
            isDeleted = user.isDeleted,
        )
            .run { if (userId.isBlank() || name.isBlank()) null else this }
    }
}
