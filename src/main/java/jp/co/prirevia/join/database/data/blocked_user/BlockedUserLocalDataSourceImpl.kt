/*
 * Exposes blocked users as a flow and flips a stored user's blocked flag through JoinUserDao. Each
 * change loads the entity, copies it with the new flag and writes it back, and a user that can't
 * be found is ignored.
 */
package jp.co.prirevia.join.database.data.blocked_user

import app.datasource.BlockedUserLocalDataSource
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinUserDao
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.User
import javax.inject.Inject

class BlockedUserLocalDataSourceImpl @Inject constructor() : BlockedUserLocalDataSource {

    override fun blockedUsers(): Flow<List<User>> {
        // Throws rather than returning an empty flow when the database or its flow is missing.
        val dao = DatabaseHolder.database?.userDao() ?: throw Exception("Room DataBase not initialized")
        return dao.observeUsers(true)
            ?.map { users -> users.map { UserLocalDataSourceImpl.run { it.toDomainModelWithLabels(null) } } }
            ?: throw Exception("Room DataBase not initialized")
    }

    override suspend fun setUserAsBlocked(userId: String) {
        // Falls back to a lookup by key when no user is found by id.
        val user = JoinUserDao.findUserById(userId)?.userEntity
            ?: JoinUserDao.findUserByKey(userId)?.userEntity
            ?: return
        JoinUserDao.updateUsers(listOf(user.copy(isBlocked = true)))
    }

    override suspend fun unblockUser(userId: String) {
        val user = JoinUserDao.findUserById(userId)
            ?.userEntity ?: return
        // Looks the user up by id only, with no key fallback, and writes through insertUsers
        // rather than updateUsers.
        JoinUserDao.insertUsers(listOf(user.copy(isBlocked = false)))
    }
}
