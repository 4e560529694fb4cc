/*
 * Exposes chats with their linked users or groups through Room. Reads return ChatWithUserOrGroup
 * either as Flows that re-emit on table changes or as one-shot lookups. The graph methods write
 * the five lists of chats, chat-user links, users, chat-group links and groups together in one
 * transaction, and two queries drop all link rows of a single chat.
 */
package app.database.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import app.relations.ChatWithUserOrGroup
import jp.co.prirevia.join.database.model.ChatEntity
import jp.co.prirevia.join.database.model.ChatsGroupsEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

/**
 * データベースモデルをFlowおよびData Transfer Object(DTO)としてユーザーに公開するためのデータアクセスオブジェクト。
 * DTOは呼び出し元にとって最新であり、すべての必要な関係を含みます。
 */
@Dao
interface ChatDao {
  @Query("SELECT * FROM ChatEntity")
  fun observeChats(): Flow<List<ChatWithUserOrGroup>>

  /**
   * Matches either the exact chat_id or any jid that begins with chatId; for example, "abc"
   * matches a jid "abc/1". Because chatId becomes part of the LIKE pattern, a % or _ inside it
   * acts as a wildcard.
   */
  @Query("SELECT * FROM ChatEntity WHERE chat_id = :chatId OR jid LIKE :chatId || '%'")
  fun observeChat(chatId: String): Flow<ChatWithUserOrGroup?>

  @Query("SELECT * FROM ChatEntity WHERE chat_id = :chatId OR jid LIKE :chatId || '%'")
  suspend fun findChat(chatId: String): ChatWithUserOrGroup?

  @Query("SELECT chat_id FROM ChatEntity")
  suspend fun listChatIds(): List<String>

  /**
   * The caller builds the SQL and owns the returned Cursor, which has to be closed after reading.
   */
  @RawQuery
  fun queryChatCursor(query: SupportSQLiteQuery): Cursor

  /**
   * REPLACE deletes a stored row with the same primary key and inserts the new one, so existing
   * chats, users or groups are overwritten with the passed values.
   */
  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun replaceChatGraph(
    chats: List<ChatEntity>,
    chatsUsers: List<ChatsUsersEntity>,
    users: List<UserEntity>,
    chatsGroups: List<ChatsGroupsEntity>,
    groups: List<GroupEntity>,
    )

  /**
   * Rewrites the rows of all five lists by uid in one transaction.
   */
  @Transaction
  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun upsertChatGraph(
    chats: List<ChatEntity>,
    chatsUsers: List<ChatsUsersEntity>,
    users: List<UserEntity>,
    chatsGroups: List<ChatsGroupsEntity>,
    groups: List<GroupEntity>,
  )

  /**
   * Each list is deleted by primary key, and entries that are not stored are ignored.
   */
  @Transaction
  @Delete
  suspend fun deleteChatGraph(
    chats: List<ChatEntity>,
    chatsUsers: List<ChatsUsersEntity>,
    users: List<UserEntity>,
    chatsGroups: List<ChatsGroupsEntity>,
    groups: List<GroupEntity>,
  )

  /**
   * Removes every user link of the chat but leaves the UserEntity rows themselves in place.
   */
  @Query("DELETE FROM ChatsUsersEntity WHERE chat_id = :chatId")
  suspend fun deleteChatsUsers(chatId: String)

  @Query("DELETE FROM ChatsGroupsEntity WHERE chat_id = :chatId")
  suspend fun deleteChatsGroups(chatId: String)
}
