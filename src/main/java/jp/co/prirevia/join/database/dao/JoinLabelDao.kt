/*
 * Forwards label writes to the database's label DAO one at a time through a shared mutex, and when
 * no database is held each call returns without writing.
 */
package jp.co.prirevia.join.database.dao

import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.LabelEntity
import jp.co.prirevia.join.database.model.UsersLabelsEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinLabelDao {

    /**
     * Guards both saving and deleting, so the two never interleave when called through this
     * object.
     */
    private val mutex = Mutex()

    suspend fun insertLabels(usersLabels: List<UsersLabelsEntity>, labels: List<LabelEntity>) {
        DatabaseHolder.database?.labelDao()?.also {
            mutex.withLock {
                it.saveLabelGraph(usersLabels, labels)
            }
        }
    }

    suspend fun deleteUserLabels(uid: String) {
        DatabaseHolder.database?.labelDao()?.also {
            mutex.withLock {
                it.deleteLabel(uid)
            }
        }
    }
}
