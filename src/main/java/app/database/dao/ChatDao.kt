package app.database.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.relations.ChatWithUserOrGroup
import jp.co.prirevia.join.database.model.ChatEntity
import jp.co.prirevia.join.database.model.ChatsGroupsEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity
import query.SqlQuery
import reactive.Flow2

/**
 * データベースモデルをFlowおよびData Transfer Object(DTO)としてユーザーに公開するためのデータアクセスオブジェクト。
 * DTOは呼び出し元にとって最新であり、すべての必要な関係を含みます。
 */
@Dao
interface ChatDao {
  /**
   * Room re-runs this query and emits a new list whenever the chat table or a table used by the
   * relation changes.
   */
  @Query("SELECT * FROM chat")
  fun observeChats(): Flow2<List<ChatWithUserOrGroup>>

  @Query("SELECT * FROM chat WHERE id=:chatId")
  fun observeChat(chatId: String): Flow2<ChatWithUserOrGroup?>

  @Query("SELECT * FROM chat WHERE id=:chatId")
  suspend fun findChat(chatId: String): ChatWithUserOrGroup?

  @Query("SELECT id FROM chat")
  suspend fun listChatIds(): List<String>

  /**
   * Returns a raw Cursor that the caller must close; Room does not observe or close it.
   */
  @RawQuery
  fun queryChatCursor(query: SqlQuery): Cursor

  /**
   * All five lists are inserted with REPLACE in a single transaction, so a failure leaves none of
   * them written.
   */
  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveChatGraph(
    chats: List<ChatEntity>,
    usersChats: List<ChatsUsersEntity>,
    users: List<UserEntity>,
    groupsChats: List<ChatsGroupsEntity>,
    groups: List<GroupEntity>,
    )
  /**
   * Delegates to saveChatGraph, so existing rows with matching keys are replaced rather than
   * merged.
   */
  suspend fun upsertChatGraph(
    chats: List<ChatEntity>,
    usersChats: List<ChatsUsersEntity>,
    users: List<UserEntity>,
    groupsChats: List<ChatsGroupsEntity>,
    groups: List<GroupEntity>,
  ) {
    saveChatGraph(chats, usersChats, users, groupsChats, groups)
  }

  @Query("DELETE FROM chat WHERE id = :chatId")
  suspend fun deleteChat(chatId: String)

  @Query("DELETE FROM chat_messages WHERE chat_id = :chatId")
  suspend fun deleteChatMessages(chatId: String)

  /**
   * The deletes and the reinsert share one transaction, so an error restores the deleted chats and
   * messages.
   */
  @Transaction
  suspend fun replaceChatGraph(
    chats: List<ChatEntity>,
    usersChats: List<ChatsUsersEntity>,
    users: List<UserEntity>,
    groupsChats: List<ChatsGroupsEntity>,
    groups: List<GroupEntity>,
  ) {
    // Each chat's messages are removed before the chat row, so a reinserted chat starts with no
    // stored messages.
    chats.forEach {
      deleteChatMessages(it.id)
      deleteChat(it.id)
    }
    upsertChatGraph(chats, usersChats, users, groupsChats, groups)
  }
}
