package jp.co.prirevia.join.infrastructure.repository.user

import android.graphics.BitmapFactory
import user.LocalUser
import user.User
import app.datasource.BlockedUserLocalDataSource as BlockedUserDataSource
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.domain.model.user.AccountDetails
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.BlockedUserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateName
import jp.co.prirevia.join.infrastructure.service.api.model.UpdatePosition
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import jp.co.prirevia.join.infrastructure.service.api.model.toUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import datasource.UserDataSource
import app.network.CaseRemoteSource as UserRemoteDataSource
import app.data.api.UserApi as UserRepository
import result.Result2 as DataResult
import app.ui.util.getLocalPart as toLocalPart
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton repository that combines the REST API client, the remote case source and the local
 * user and blocked-user stores; most write methods call the API first and change local data only
 * after a successful response.
 */
@Singleton
class UserRepositoryImpl @Inject internal constructor(
    @Named("nameForDeletedUser")
    private val nameForDeletedUser: String,
    private val apiClient: JoinRestPrivateApiClient,
    private val userRemoteDataSource: UserRemoteDataSource,
    private val userDataSource: UserDataSource,
    private val blockedUserDataSource: BlockedUserDataSource,
    private val userSessionApplicationService: UserSessionApplicationService
) : UserRepository {

    /**
     * Does nothing without a session; otherwise it reports the current session to the enforcer
     * under the "AUTH_SESSION_NOT_FOUND" reason, using an empty id when the session has none.
     */
    override suspend fun logoutUser() {
        val enforcer = userSessionApplicationService.userSessionEnforcer
        val session = enforcer.currentSession
        if (session != null) {
            enforcer.onCredentialsChanged(session.sessionId ?: "", "AUTH_SESSION_NOT_FOUND")
        }
    }

    override suspend fun refreshBlockedUsers() {
        // Batches are gathered here so that the local writes happen once, in onCompletion, after
        // the stream ends normally or through the swallowed error.
        val blockedUsers = mutableListOf<BlockedUserResponse>()
        // flowOn moves only the upstream getBlockedUsers work to Dispatchers.IO; catch,
        // onCompletion and collect run in the caller's coroutine context.
        apiClient
            .getBlockedUsers()
            .flowOn(Dispatchers.IO)
            // Errors end the flow quietly; whatever arrived is still stored on completion
            .catch { }
            .onCompletion {
                // onCompletion takes a suspending block, so the suspend extension can be called
                // here; each entry is cached as a user and then flagged as blocked.
                blockedUsers.forEach { it.setAsBlockedLocally() }
            }
            .collect { blockedUsers.addAll(it) }
    }

    /**
     * Emits only what the local blocked-user store emits; this makes no network call, and
     * refreshBlockedUsers is what fills the store.
     */
    override fun observeUsers(): Flow<List<User>> = blockedUserDataSource.blockedUsers()

    /**
     * Calls the API's unblockUser and clears the local blocked flag only after success. On failure
     * it returns the converted API error, or a plain Error when there is none, and local state
     * stays as it was.
     */
    override suspend fun notifyUser(userId: String): DataResult<Unit> {
        val response = apiClient.unblockUser(userId)
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult()
            }
            return DataResult.Error()
        }
        blockedUserDataSource.unblockUser(userId)
        return DataResult.Success(Unit)
    }

    /**
     * Works like notifyUser, but with blockUser on the server and setUserAsBlocked locally.
     */
    override suspend fun updateUser(userId: String): DataResult<Unit> {
        val response = apiClient.blockUser(userId)
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult()
            }
            return DataResult.Error()
        }
        blockedUserDataSource.setUserAsBlocked(userId)
        return DataResult.Success(Unit)
    }

    /**
     * toFailureResult gets an explicit null here. Only the first element of the response list is
     * used, and a null or empty list gives an Error even though the call succeeded.
     */
    override suspend fun fetchSupportUser(): DataResult<User> {
        val response = apiClient.getSupportUser()
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult(null)
            }
            return DataResult.Error()
        }
        val users = response.data
        if (users.isNullOrEmpty()) {
            return DataResult.Error()
        }
        val user = users[0].toUser()
        userDataSource.insertOrUpdate(listOf(user))
        return DataResult.Success(user)
    }

    /**
     * A successful response with null data still returns Success without writing anything.
     */
    override suspend fun refreshUser(userId: String): DataResult<Unit> {
        val response = apiClient.getUser(userId)
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult()
            }
            return DataResult.Error()
        }
        response.data?.let { userResponse ->
            userDataSource.insertOrUpdate(listOf(userResponse.toUser()))
        }
        return DataResult.Success(Unit)
    }

    /**
     * Reads only the local store; refreshUser or getUser must have cached the row for anything to
     * be emitted.
     */
    override fun observeUser(userId: String): Flow<User?> = userDataSource.user(userId)

    override suspend fun updateUserName(updatedName: String): DataResult<Boolean> {
        // The session is checked before the request, so with no session nothing is sent; the local
        // row is renamed only after the server accepts the change.
        val userName = getLocalUserName() ?: return DataResult.Error()
        val response = apiClient.updateUserName(UpdateName(updatedName))
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult()
            }
            return DataResult.Error()
        }
        userDataSource.updateUserName(userName, updatedName)
        return DataResult.Success(true)
    }

    override suspend fun uploadAvatar(file: File): DataResult<Boolean> {
        val userName = getLocalUserName()
        if (userName.isNullOrEmpty()) {
            return DataResult.Error(-13)
        }

        // With inJustDecodeBounds set, decodeFile reads only the image header and fills
        // outMimeType without allocating pixels. If the file can't be decoded, outMimeType stays
        // null, and that null is passed to the API.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        val mimeType =
            options.outMimeType // "image/png", "image/jpeg", "image/gif" and so on... but not "image/*" :(

        val response = apiClient.updateUserAvatar(userName, mimeType, file)
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult()
            }
            return DataResult.Error()
        }
        // A successful response without a url counts as an error, and the cached avatar url is
        // left unchanged.
        val url = response.data?.url ?: return DataResult.Error()
        userDataSource.updateUserAvatarUrl(userName.toLocalPart(), url)
        return DataResult.Success(true)
    }

    /**
     * The result depends only on the server response; no local store is read or written here.
     */
    override suspend fun deleteUserAvatar(): DataResult<Unit> {
        val userName = getLocalUserName()
        if (userName.isNullOrEmpty()) {
            return DataResult.Error(-13)
        }
        val response = apiClient.deleteUserAvatar(userName)
        if (response.isSuccessful) {
            return DataResult.Success(Unit)
        }
        response.error?.let { apiError ->
            return apiError.toFailureResult()
        }
        return DataResult.Error()
    }

    /**
     * Returns false when there is no current session.
     */
    override suspend fun isEnterpriseLogin(): Boolean {
        val session = userSessionApplicationService.userSessionEnforcer.currentSession ?: return false
        return session.isEnterpriseLogin
    }

    /**
     * Local lookup only; a cached user whose isContact is false comes back as null, the same as a
     * missing one.
     */
    override suspend fun fetchUser(userId: String): User? =
        userDataSource.getUser(userId)?.takeIf { user -> user.isContact }

    override suspend fun fetchUserById(userId: String): User? {
        val result = userRemoteDataSource.fetchCase(userId)
        // Any non-Success result from fetchCase maps to null, as does a Success whose data is
        // null.
        val user = (if (result is DataResult.Success) result.data else null) ?: return null
        // Deleted users are shown under a placeholder name
        return if (user.isDeleted) user.copy(name = nameForDeletedUser) else user
    }

    /**
     * Looks up the session's restUserId through getUser, which may fall back to a network request
     * and cache its result.
     */
    override suspend fun fetchMe(): User? = currentUserName()?.let { userName -> getUser(userName) }

    /**
     * Returns null if the session, its restUserId or the user lookup is missing. Email and phone
     * number fall back to "" and the session region becomes the account id. AccountDetails is used
     * only to pass its fields into LocalUser in constructor order.
     */
    override suspend fun fetchProfile(): LocalUser? {
        val session = userSessionApplicationService.userSessionEnforcer.currentSession ?: return null
        val userName = currentUserName() ?: return null
        val user = getUser(userName) ?: return null
        val accountDetails = AccountDetails(
            user.name,
            session.email ?: "",
            user.avatarUrl,
            session.phoneNumber ?: "",
            title = user.position,
            enterpriseLogin = session.isEnterpriseLogin
        )
        val accountId = session.region
        return LocalUser(
            accountDetails.avatarUrl,
            accountDetails.email,
            accountDetails.name,
            accountDetails.phoneNumber,
            accountDetails.enterpriseLogin,
            accountDetails.title,
            accountDetails.department,
            accountId
        )
    }

    /**
     * The session and user name are read once, when the flow is built. With either missing, the
     * flow emits a single null and completes. Otherwise filterNotNull holds back emissions until
     * the user row exists, and each change to it maps to a new LocalUser.
     */
    override fun observeProfile(): Flow<LocalUser?> {
        val session = userSessionApplicationService.userSessionEnforcer.currentSession
        val userName = currentUserName()
        return if (session != null && userName != null) {
            userDataSource.user(userName).filterNotNull().map { user ->
                val accountDetails = AccountDetails(
                    user.name,
                    session.email ?: "",
                    user.avatarUrl,
                    session.phoneNumber ?: "",
                    title = user.position,
                    enterpriseLogin = session.isEnterpriseLogin
                )
                LocalUser(
                    accountDetails.avatarUrl,
                    accountDetails.email,
                    accountDetails.name,
                    accountDetails.phoneNumber,
                    accountDetails.enterpriseLogin,
                    accountDetails.title,
                    accountDetails.department,
                    session.region
                )
            }
        } else {
            flowOf(null)
        }
    }

    /**
     * A successful response with null data gives an Error, while an empty list gives Success with
     * no users.
     */
    override suspend fun searchUsers(
        query: String?,
        case: String?
    ): DataResult<List<User>> {
        val response = apiClient.searchUsers(query, case)
        if (response.isSuccessful) {
            val searchResults = response.data ?: return DataResult.Error()
            return DataResult.Success(searchResults.map(UserResponse::toUser))
        }
        response.error?.let { apiError ->
            return apiError.toFailureResult(null)
        }
        return DataResult.Error()
    }

    /**
     * Despite its name, this deletes nothing. It refreshes the cached current user and copies
     * profile email and phone number into the session, ignoring refreshUser errors, and the
     * profile call's success flag is not checked, only whether data is non-null.
     */
    override suspend fun clearUser() {
        val session = userSessionApplicationService.userSessionEnforcer.currentSession ?: return
        val userName = getLocalUserName() ?: return
        val userId = getUser(userName)?.id
        if (userId != null) {
            refreshUser(userId)
        }
        val accountDetails = apiClient.getProfile().data ?: return
        val email = accountDetails.email
        // Email is compared and assigned without a null check, while a phone number is applied
        // only when non-null and different.
        if (email != session.email) {
            session.email = email
        }
        val phoneNumber = accountDetails.phoneNumber
        if (phoneNumber != null && phoneNumber != session.phoneNumber) {
            session.setPhoneNumber(phoneNumber)
        }
    }

    /**
     * A null position is sent to the server and stored locally as it is.
     */
    override suspend fun updateUserPosition(position: String?): DataResult<Boolean> {
        val userName = getLocalUserName() ?: return DataResult.Error()
        val response = apiClient.updateUserPosition(UpdatePosition(position))
        if (!response.isSuccessful) {
            response.error?.let { apiError ->
                return apiError.toFailureResult()
            }
            return DataResult.Error()
        }
        userDataSource.updateUserPosition(userName, position)
        return DataResult.Success(true)
    }

    /**
     * The session's userId reduced by toLocalPart; null when there is no session or no userId.
     */
    fun getLocalUserName(): String? =
        userSessionApplicationService.userSessionEnforcer.currentSession?.userId?.toLocalPart()

    // Local cache first, then the lookup by name, then the API (whose result is cached)
    suspend fun getUser(userId: String): User? {
        // Tries lookup by id, then by jid, and only then the API. Only the API result is written
        // back, converted once for storage and again for the return value. A failed or empty API
        // response yields null.
        return userDataSource.getUser(userId)
            ?: userDataSource.getUserByJid(userId)
            ?: apiClient.getUser(userId).data?.let { userResponse ->
                userDataSource.insertOrUpdate(listOf(userResponse.toUser()))
                userResponse.toUser()
            }
    }

    /**
     * Same result and caching as refreshUser.
     */
    override suspend fun verifyUser(userId: String): DataResult<Unit> = refreshUser(userId)

    override fun readLocalUserName(): String? = getLocalUserName()

    /**
     * Passes the value straight to getUser, so the same cache-then-network order applies.
     */
    override suspend fun fetchUserByName(userId: String): User? = getUser(userId)

    /**
     * Unlike getLocalUserName, this uses the session's restUserId unchanged.
     */
    fun currentUserName(): String? {
        return userSessionApplicationService.userSessionEnforcer.currentSession?.restUserId
    }

    /**
     * Declared inside the repository so the receiver response can reach both data sources; the
     * user row is stored before its id is flagged as blocked.
     */
    internal suspend fun BlockedUserResponse.setAsBlockedLocally() {
        val user = this.user.toUser()
        userDataSource.insertOrUpdate(listOf(user))
        blockedUserDataSource.setUserAsBlocked(user.id)
    }
}
