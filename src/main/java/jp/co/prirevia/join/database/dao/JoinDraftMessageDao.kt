/*
 * Wraps the draft-message DAO of the shared database. With no database, reads yield an empty list
 * or null and writes return silently; otherwise writes run one at a time under a shared mutex.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.DraftMessageEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinDraftMessageDao {
  /**
   * Taken only by the three write methods; reads skip it and may overlap a write.
   */
  val mutex = Mutex()

  suspend fun getChatIds(): List<String> {
    val dao = DatabaseHolder.database?.draftDao()
    return dao?.listDraftIds() ?: emptyList()
  }
  suspend fun getDraftMessage(chatId: String): DraftMessageEntity? {
    val dao = DatabaseHolder.database?.draftDao()
    return dao?.findDraft(chatId)
  }
  suspend fun insertDraftMessages(draftMessages: List<DraftMessageEntity>) {
    // The DAO is fetched before locking, so a missing database returns without waiting on the
    // mutex.
    val dao = DatabaseHolder.database?.draftDao() ?: return
    mutex.withLock {
      dao.saveDrafts(draftMessages)
    }
  }
  suspend fun updateDraftMessages(draftMessages: List<DraftMessageEntity>) {
    val dao = DatabaseHolder.database?.draftDao() ?: return
    mutex.withLock {
      dao.replaceDrafts(draftMessages)
    }
  }
  suspend fun deleteDraftMessages(draftMessages: List<DraftMessageEntity>) {
    val dao = DatabaseHolder.database?.draftDao() ?: return
    mutex.withLock {
      dao.deleteDrafts(draftMessages)
    }
  }
}
