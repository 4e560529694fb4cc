/*
 * Wraps the chat DAO taken from DatabaseHolder so callers can write and read chat rows with their
 * linked user and group rows without handling the database reference themselves. Each write method
 * resolves the DAO and returns silently when the database is not set. Otherwise it forwards its
 * arguments to one DAO call while holding the shared mutex, so writes from different coroutines
 * run one at a time. The read methods do not take the mutex and react differently to a missing
 * database: the cursor query throws, the id list comes back empty and the single chat lookup
 * yields null.
 */
package jp.co.prirevia.join.database.dao

import android.database.Cursor
import app.database.dao.ChatDao
import app.relations.ChatWithUserOrGroup
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.ChatEntity
import jp.co.prirevia.join.database.model.ChatsGroupsEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.sqlite.db.SupportSQLiteQuery

object JoinChatDao {
    // Serialises the write operations on the chat tables.
    private val mutex = Mutex()

    /**
     * The five lists go to the DAO unchanged in one call, and any of them may be empty.
     */
    suspend fun insertChatsAndUsersOrGroups(
        chats: List<ChatEntity>,
        chatsUsers: List<ChatsUsersEntity>,
        users: List<UserEntity>,
        chatsGroups: List<ChatsGroupsEntity>,
        groups: List<GroupEntity>
    ) {
        // The DAO is looked up before taking the lock, so a missing database makes the call return
        // at once without waiting behind other writers.
        val db = DatabaseHolder.database?.chatDao() ?: return
        mutex.withLock {
            db.replaceChatGraph(
                chats = chats,
                chatsUsers = chatsUsers,
                users = users,
                chatsGroups = chatsGroups,
                groups = groups,
            )
        }
    }

    suspend fun updateChatsAndUsersOrGroups(
        chats: List<ChatEntity>,
        chatsUsers: List<ChatsUsersEntity>,
        users: List<UserEntity>,
        chatsGroups: List<ChatsGroupsEntity>,
        groups: List<GroupEntity>
    ) {
        val db = DatabaseHolder.database?.chatDao() ?: return
        mutex.withLock {
            db.upsertChatGraph(
                chats = chats,
                chatsUsers = chatsUsers,
                users = users,
                chatsGroups = chatsGroups,
                groups = groups,
            )
        }
    }

    suspend fun deleteChatsAndUsersOrGroups(
        chats: List<ChatEntity>,
        chatsUsers: List<ChatsUsersEntity>,
        users: List<UserEntity>,
        chatsGroups: List<ChatsGroupsEntity>,
        groups: List<GroupEntity>
    ) {
        val db = DatabaseHolder.database?.chatDao() ?: return
        mutex.withLock {
            db.deleteChatGraph(
                chats = chats,
                chatsUsers = chatsUsers,
                users = users,
                chatsGroups = chatsGroups,
                groups = groups,
            )
        }
    }

    suspend fun deleteChatsUsers(chatId: String) {
        val db = DatabaseHolder.database?.chatDao() ?: return
        mutex.withLock {
            db.deleteChatsUsers(chatId = chatId)
        }
    }

    suspend fun deleteChatsGroups(chatId: String) {
        val db = DatabaseHolder.database?.chatDao() ?: return
        mutex.withLock {
            db.deleteChatsGroups(chatId = chatId)
        }
    }

    /**
     * This call does not suspend and takes no lock, and the returned Cursor is handed to the
     * caller to close.
     */
    fun rawQuery(query: SupportSQLiteQuery): Cursor {
        return DatabaseHolder.database?.chatDao()?.queryChatCursor(query = query)
            ?: throw Exception("Room DataBase not initialized")
    }

    suspend fun getChatIds(): List<String> {
        // orEmpty turns a missing database into an empty list, so callers cannot tell it apart
        // from having no chats.
        return DatabaseHolder.database?.chatDao()?.listChatIds().orEmpty()
    }

    suspend fun getChat(chatId: String): ChatWithUserOrGroup? {
        // A missing database also yields null here, the same as whatever null the DAO itself may
        // return.
        return DatabaseHolder.database?.chatDao()?.findChat(chatId = chatId)
    }
}
