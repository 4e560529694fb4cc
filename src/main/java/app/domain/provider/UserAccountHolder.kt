package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.User

/**
 * Injected holder of UserApi: the blocked users use case (GetBlockedUsersUseCase of BlockedUsersViewModel).
 */
class UserAccountHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** The blocked users stored on the device (UserApi.observeUsers) whose name holds [searchKey]. */
    operator fun invoke(searchKey: String): Flow<List<User>> =
        userRepository.observeUsers().map { users -> users.filter { it.name.contains(searchKey, ignoreCase = true) } }
}
