package datasource

import kotlinx.coroutines.flow.Flow
import user.User

/**
 * The users stored on the device (UserLocalDataSourceImpl over the Room database), as
 * UserRepositoryImpl reads and writes them.
 */
interface UserDataSource {
    suspend fun getUserByJid(jid: String): User?

    suspend fun updateUserPosition(userId: String, position: String?)

    suspend fun insertOrUpdate(users: List<User>)

    suspend fun getUser(userId: String): User?

    fun user(userId: String): Flow<User?>

    suspend fun updateUserName(userId: String, name: String)

    suspend fun updateUserAvatarUrl(userId: String, avatarUrl: String?)
}
