/*
 * Wraps the user profile DAO from DatabaseHolder so that callers get empty results or no-ops when
 * the database is null, instead of a failure. Reads go straight to the DAO. The two write methods
 * share one mutex, so a save and an update issued through this object never run at the same time.
 */
package jp.co.prirevia.join.database.dao

import app.relations.UserWithLabels
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object JoinUserDao {
    // Serialises writes to the user table.
    private val mutex = Mutex()

    suspend fun getUserIds(): List<String> {
        val dao = DatabaseHolder.database?.userProfileDao() ?: return emptyList()
        // A null id list from the DAO also becomes an empty list.
        return dao.listProfileIds().orEmpty()
    }

    suspend fun findUserById(id: String): UserWithLabels? {
        return DatabaseHolder.database?.userProfileDao()?.findProfile(id)
    }

    suspend fun findUserByKey(key: String): UserWithLabels? {
        return DatabaseHolder.database?.userProfileDao()?.loadProfile(key)
    }

    suspend fun insertUsers(list: List<UserEntity>) {
        val dao = DatabaseHolder.database?.userProfileDao() ?: return
        mutex.withLock { dao.saveProfiles(list) }
    }

    suspend fun updateUsers(list: List<UserEntity>) {
        val dao = DatabaseHolder.database?.userProfileDao() ?: return
        mutex.withLock { dao.updateProfiles(list) }
    }
}
