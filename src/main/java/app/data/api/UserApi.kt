/*
 * Declares user and profile operations. Lookups of users by userId return a nullable User without
 * Result2. Changes that take no userId, to the avatar, the name and the position, report through
 * Result2. The local profile is read as LocalUser, once through fetchProfile or as a Flow through
 * observeProfile, and readLocalUserName is a plain call that does not suspend.
 */
package app.data.api

import java.io.File
import result.Result2
import user.LocalUser
import user.User
import kotlinx.coroutines.flow.Flow

interface UserApi {
    suspend fun fetchUserById(userId: String): User?

    suspend fun updateUser(userId: String): Result2<Unit>

    suspend fun notifyUser(userId: String): Result2<Unit>

    /**
     * Like fetchUserById and fetchUserByName, this may return null.
     */
    suspend fun fetchUser(userId: String): User?

    suspend fun uploadAvatar(file: File): Result2<Boolean>

    /**
     * position is nullable.
     */
    suspend fun updateUserPosition(position: String?): Result2<Boolean>

    suspend fun verifyUser(userId: String): Result2<Unit>

    suspend fun fetchUserByName(userId: String): User?

    suspend fun logoutUser()

    fun observeProfile(): Flow<LocalUser?>

    suspend fun fetchSupportUser(): Result2<User>

    /**
     * caseId and keyword are both nullable, and the matching users come back as a list inside
     * Result2.
     */
    suspend fun searchUsers(caseId: String?, keyword: String?): Result2<List<User>>

    suspend fun fetchProfile(): LocalUser?

    suspend fun isEnterpriseLogin(): Boolean

    fun observeUsers(): Flow<List<User>>

    suspend fun fetchMe(): User?

    suspend fun refreshUser(userId: String): Result2<Unit>

    suspend fun deleteUserAvatar(): Result2<Unit>

    suspend fun updateUserName(updatedName: String): Result2<Boolean>

    fun observeUser(id: String): Flow<User?>

    suspend fun clearUser()

    fun readLocalUserName(): String?

    /** Stores the blocked users the back end lists (Home refreshes them on opening). */
    suspend fun refreshBlockedUsers()
}
