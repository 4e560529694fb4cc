package app.datasource

import kotlinx.coroutines.flow.Flow
import user.User

/** The blocked users stored on the device (BlockedUserLocalDataSourceImpl over the Room database). */
interface BlockedUserLocalDataSource {
    fun blockedUsers(): Flow<List<User>>

    suspend fun setUserAsBlocked(userId: String)

    suspend fun unblockUser(userId: String)
}
