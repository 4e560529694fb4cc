/*
 * Wraps the database's stamp-bundle DAO so that clearing and inserting share one mutex and never
 * overlap, while listing takes no lock and throws when no database is held instead of skipping.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.StampBundleEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinStampBundleDao {

    private val mutex = Mutex()
    suspend fun allStampBundles(): List<StampBundleEntity> {
        DatabaseHolder.database?.stampBundleDao()?.also {
            // Returning here leaves the function, so the final throw runs only if the database or
            // its DAO is null.
            return it.listStampBundles() ?: throw Exception("Room DataBase not initialized")
        }
        throw Exception("Room DataBase not initialized")
    }

    suspend fun clearStampBundles() {
        DatabaseHolder.database?.stampBundleDao()?.also {
            mutex.withLock {
                it.deleteStampBundles()
            }
        }
    }

    suspend fun insertStampBundle(stampBundleEntity: StampBundleEntity) {
        DatabaseHolder.database?.stampBundleDao()?.also {
            mutex.withLock {
                it.saveStampBundle(stampBundleEntity)
            }
        }
    }
}
