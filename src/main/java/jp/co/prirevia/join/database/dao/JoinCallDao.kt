/*
 * Gives suspend access to the call store: with no database open, reads return an empty list and
 * writes are skipped; otherwise writes of calls with participants run one at a time under one
 * mutex.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.CallEntity
import jp.co.prirevia.join.database.model.ParticipantEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinCallDao {
    /**
     * Only the two write methods take this lock; getCallIds reads without it.
     */
    private val mutex = Mutex()

    suspend fun getCallIds(): List<String> = DatabaseHolder.database?.callDao()?.listCallIds() ?: emptyList()

    suspend fun insertCallsAndParticipants(calls: List<CallEntity>, participants: List<ParticipantEntity>) {
        // The DAO is fetched before locking, so with no database this returns without waiting on
        // the lock.
        val dao = DatabaseHolder.database?.callDao() ?: return
        mutex.withLock {
            dao.saveCallGraph(calls, participants)
        }
    }

    suspend fun updateCallsAndParticipants(calls: List<CallEntity>, participants: List<ParticipantEntity>) {
        val dao = DatabaseHolder.database?.callDao() ?: return
        mutex.withLock {
            dao.updateCallGraph(calls, participants)
        }
    }
}
