package app.data.api

import java.io.File
import result.Result2
import user.LocalUser
import user.User
import kotlinx.coroutines.flow.Flow as c_2

interface UserApi {
    suspend fun fetchUserById(caseId: String): User?

    suspend fun updateUser(caseId: String): Result2<Unit>

    suspend fun notifyUser(caseId: String): Result2<Unit>

    /**
     * The User is non-null here, unlike fetchUserById and fetchUserByName, which may return null.
     */
    suspend fun fetchUser(caseId: String): User

    /**
     * caseId is the File to upload, not an id.
     */
    suspend fun uploadAvatar(caseId: File): Result2<Boolean>

    /**
     * caseId is nullable, and the String comes back directly, without Result2.
     */
    suspend fun refreshToken(caseId: String?): String

    suspend fun verifyUser(caseId: String): Result2<Unit>

    suspend fun fetchUserByName(caseId: String): User?

    suspend fun logoutUser()

    fun observeProfile(): c_2<LocalUser?>

    suspend fun fetchCurrentUser(): Result2<User>

    /**
     * Both caseId and keyword may be null.
     */
    suspend fun searchUsers(caseId: String?, keyword: String?): Result2<List<User>>

    suspend fun fetchProfile(): LocalUser?

    fun clearSession(): Any?

    fun observeUsers(): c_2<List<User>>

    suspend fun fetchMe(): User

    suspend fun refreshUser()

    suspend fun deleteAccount(): Result2<Unit>

    /**
     * The LocalUser may be null.
     */
    suspend fun registerUser(email: String): LocalUser?

    fun observeUser(id: String): c_2<User>

    /**
     * Like clearSession, this returns Any? rather than a typed result.
     */
    fun clearUser(): Any?

    fun readAccessToken(): String?
}
