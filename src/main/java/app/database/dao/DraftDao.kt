/*
 * Stores one draft message per row in draft_messages and reads it back by chat_id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import jp.co.prirevia.join.database.model.DraftMessageEntity

@Dao
interface DraftDao {
  @Query("SELECT * FROM draft_messages WHERE chat_id = :chatId")
  suspend fun findDraft(chatId: String): DraftMessageEntity?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveDrafts(drafts: List<DraftMessageEntity>)

  @Delete
  suspend fun deleteDrafts(drafts: List<DraftMessageEntity>)

  /**
   * Changes only rows whose primary key is already stored; drafts that are not stored are left
   * out.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun updateDrafts(drafts: List<DraftMessageEntity>)

  /**
   * Runs in one transaction. Each draft's stored row is first deleted by primary key and then all
   * drafts are inserted, so no reader sees a chat without its draft in between. An empty list
   * changes nothing.
   */
  @Transaction
  suspend fun replaceDrafts(drafts: List<DraftMessageEntity>) {
    drafts.forEach { deleteDrafts(listOf(it)) }
    saveDrafts(drafts)
  }

  @Query("SELECT chat_id FROM draft_messages")
  suspend fun listDraftIds(): List<String>
}
