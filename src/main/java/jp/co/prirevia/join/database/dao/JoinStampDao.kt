/*
 * Wraps the stamp DAO from the shared database holder. Writes run one at a time under a mutex,
 * while the bundle read runs unlocked and throws when no database exists.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.StampEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinStampDao {
    // Serialises writes to the stamp table
    private val mutex = Mutex()

    /**
     * If the database or its stamp DAO is null, this returns without saving or signalling
     * anything.
     */
    suspend fun insertStamps(stamps: List<StampEntity>) {
        DatabaseHolder.database?.stampDao()?.apply {
            mutex.withLock {
                saveStamps(stamps)
            }
        }
    }

    suspend fun clearStamps() {
        DatabaseHolder.database?.stampDao()?.apply {
            mutex.withLock {
                deleteStamps()
            }
        }
    }

    /**
     * Unlike the writers, this read throws instead of returning quietly when the database is
     * absent.
     */
    suspend fun stamps(bundleId: String): List<StampEntity> {
        return DatabaseHolder.database?.stampDao()?.run {
            listStampsByBundle(bundleId)
        } ?: throw Exception("Room DataBase not initialized")
    }
}
