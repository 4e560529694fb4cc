/*
 * Keeps chat invitations in the local database and exposes them as flows of domain chats.
 * saveInvitations splits the incoming chats by id into new and stored ones, inserts or updates
 * them, can drop stored chats missing from the list, and then writes each chat's linked user or
 * group. Most writes move to Dispatchers.IO and call package-level helpers, several of which are
 * handed this instance back so they can use its validity check, mappers and link-entity builders.
 * Both observe methods throw when DatabaseHolder.database is null, so the database must be set up
 * before they are called.
 */
package jp.co.prirevia.join.database.data.chat

import chat.domain.Chat
import app.chat.factory.InvitationStore
import app.group.Group
import javax.inject.Inject
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinChatDao
import jp.co.prirevia.join.database.dao.JoinGroupDao
import jp.co.prirevia.join.database.data.group.GroupLocalDataSourceImpl
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import jp.co.prirevia.join.database.dao.JoinUserDao
import jp.co.prirevia.join.database.model.ChatsGroupsEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity
import jp.co.prirevia.join.domain.model.chat.ChatType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.relations.ChatWithUserOrGroup as ChatRecord
import user.User
import jp.co.prirevia.join.database.data.chat.insertUser as insertChatUser

internal class ChatLocalDataSourceImpl @Inject constructor() : InvitationStore {

    /**
     * Throws when the database or its chat DAO is null; otherwise the DAO flow is wrapped in
     * ChatsFlow, which receives this instance.
     */
    override fun observeInvitations(): Flow<List<Chat>> = DatabaseHolder.database?.chatDao()?.observeChats()?.let { ChatsFlow(it, this) }
        ?: throw Exception("Room DataBase not initialized")

    override suspend fun saveInvitations(list: List<Chat>, deleteNonExists: Boolean) {
        // Example: stored ids [a, b] and incoming ids [b, c] mean c is inserted and b is updated;
        // with deleteNonExists, a is deleted.
        val existedChatIds = JoinChatDao.getChatIds()
        val newChats = list.filterNot { existedChatIds.contains(it.id) }
        val existedChats = list.filter { existedChatIds.contains(it.id) }

        // Both helpers drop chats without a target, so a DIRECT chat with no user or a GROUP chat
        // with no group is neither inserted nor updated.
        if (newChats.isNotEmpty()) insertChats(newChats)
        if (existedChats.isNotEmpty()) updateChats(existedChats)

        if (deleteNonExists) {
            // Stored chats that are not in the given list are removed
            val newChatIds = newChats.map { it.id } + existedChats.map { it.id }
            // Compared against ids read before the inserts, so chats added in this call can never
            // be deleted here.
            val chatsToDelete = existedChatIds.filter { !newChatIds.contains(it) }
            if (chatsToDelete.isNotEmpty()) deleteChats(chatsToDelete)
        }

        // Runs after the chat rows are written; return@forEach only skips the current chat when
        // its user or group is missing.
        list.forEach {
            when (it.type) {
                ChatType.DIRECT -> {
                    val user = it.user ?: return@forEach

                    insertOrUpdateUser(it.id, user)
                }
                ChatType.GROUP -> {
                    val group = it.group ?: return@forEach

                    insertOrUpdateGroup(it.id, group)
                }
            }
        }
    }

    override suspend fun findInvitation(chatId: String): Chat? = JoinChatDao.getChat(chatId)?.toDomainModel()

    override suspend fun deleteInvitations(list: List<String>) {
        withContext(Dispatchers.IO) { deleteChats(list) }
    }

    private suspend fun insertOrUpdateGroup(chatId: String, group: Group) {
        // Reads every group id on each call, so a list of n group chats triggers n reads.
        val existedGroupIds = JoinGroupDao.getGroupIds()
        if (!existedGroupIds.contains(group.id)) insertGroup(group, chatId)
        else updateGroup(group, chatId)
    }

    private suspend fun insertOrUpdateUser(chatId: String, user: User) {
        val existedUserIds = JoinUserDao.getUserIds()
        if (!existedUserIds.contains(user.id)) insertUser(user, chatId)
        else updateUser(user, chatId)
    }

    override fun observeInvitation(chatId: String): Flow<Chat?> =
        DatabaseHolder.database?.chatDao()?.observeChat(chatId)?.let { ChatFlow(it, this) } ?: throw Exception("Room DataBase not initialized")

    private suspend fun insertChats(chats: List<Chat>) {
        // The extra argument makes this resolve to the package-level insertChats, not to this
        // private method.
        withContext(Dispatchers.IO) { insertChats(chats.filter { it.hasTarget() }, this@ChatLocalDataSourceImpl) }
    }

    private suspend fun updateChats(chats: List<Chat>) {
        withContext(Dispatchers.IO) { updateChatEntities(chats.filter { it.hasTarget() }) }
    }

    /**
     * Can yield null, so callers must handle a record that does not map to a chat.
     */
    internal suspend fun toDomainModel(chat: ChatRecord): Chat? = withContext(Dispatchers.IO) { chat.toDomainModel() }

    internal suspend fun toDomainModels(chats: List<ChatRecord>): List<Chat> = chats.toDomainModels()

    private suspend fun insertGroup(group: Group, chatId: String) = withContext(Dispatchers.IO) {
        insertGroup(group, this@ChatLocalDataSourceImpl, chatId)
    }

    private suspend fun updateGroup(group: Group, chatId: String) = withContext(Dispatchers.IO) {
        updateGroup(this@ChatLocalDataSourceImpl, group, chatId)
    }

    private suspend fun insertUser(user: User, chatId: String) = withContext(Dispatchers.IO) {
        // The import alias reaches the package-level insertUser; an unqualified insertUser(user,
        // chatId) would resolve to this member.
        insertChatUser(user, chatId)
    }

    private suspend fun updateUser(user: User, chatId: String) = withContext(Dispatchers.IO) {
        updateUser(this@ChatLocalDataSourceImpl, user, chatId)
    }

    internal fun isValidChat(chat: Chat) = chat.hasTarget()

    /**
     * Example: a GROUP chat with a user but no group has no target.
     */
    private fun Chat.hasTarget() = (type == ChatType.DIRECT && user != null) || (type == ChatType.GROUP && group != null)

    internal fun toChatsGroupsEntity(groupEntity: GroupEntity, chatId: String): ChatsGroupsEntity? {
        val chatsGroupsEntity = ChatsGroupsEntity(0, chatId, groupEntity.groupId)
        // Returns null when either id is blank, so no link row is built for a missing id.
        return if (chatsGroupsEntity.chatId.isBlank() || chatsGroupsEntity.groupId.isBlank()) null else chatsGroupsEntity
    }

    internal fun toChatsUsersEntity(userEntity: UserEntity, chatId: String): ChatsUsersEntity? {
        val chatsUsersEntity = ChatsUsersEntity(0, chatId, userEntity.userId)
        return if (chatsUsersEntity.chatId.isBlank() || chatsUsersEntity.userId.isBlank()) null else chatsUsersEntity
    }

    companion object {
        /**
         * Keeps the entity's userId and copies profile fields, mapping position to title and
         * mainTenant to tenantId; returns null when userId or the new name is blank.
         */
        fun UserEntity.updateFrom(user: User): UserEntity? = copy(
            name = user.name,
            avatarUrl = user.avatarUrl,
            title = user.position,
            tenantId = user.mainTenant,
            isSupport = user.isSupport,
            chatId = user.chatId,
            departmentName = user.departmentName,
            isDeleted = user.isDeleted,
        )
            .run { if (userId.isBlank() || name.isBlank()) null else this }
    }
}
