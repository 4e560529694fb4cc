package app.data.api

import java.io.File
import result.Result2
import user.LocalUser
import user.User
import kotlinx.coroutines.flow.Flow

interface UserApi {
    suspend fun fetchUserById(caseId: String): User?

    suspend fun updateUser(caseId: String): Result2<Unit>

    suspend fun notifyUser(caseId: String): Result2<Unit>

    /**
     * Like fetchUserById and fetchUserByName, this may return null.
     */
    suspend fun fetchUser(caseId: String): User?

    /**
     * caseId is the File to upload, not an id.
     */
    suspend fun uploadAvatar(caseId: File): Result2<Boolean>

    /**
     * caseId is nullable.
     */
    suspend fun refreshToken(caseId: String?): Result2<Boolean>

    suspend fun verifyUser(caseId: String): Result2<Unit>

    suspend fun fetchUserByName(caseId: String): User?

    suspend fun logoutUser()

    fun observeProfile(): Flow<LocalUser?>

    suspend fun fetchCurrentUser(): Result2<User>

    /**
     * Both caseId and keyword may be null.
     */
    suspend fun searchUsers(caseId: String?, keyword: String?): Result2<List<User>>

    suspend fun fetchProfile(): LocalUser?

    suspend fun clearSession(): Boolean

    fun observeUsers(): Flow<List<User>>

    suspend fun fetchMe(): User?

    suspend fun refreshUser(userId: String): Result2<Unit>

    suspend fun deleteAccount(): Result2<Unit>

    suspend fun registerUser(email: String): Result2<Boolean>

    fun observeUser(id: String): Flow<User?>

    suspend fun clearUser()

    fun readAccessToken(): String?

    /** Stores the blocked users the back end lists (Home refreshes them on opening). */
    suspend fun refreshBlockedUsers()
}
