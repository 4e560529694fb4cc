package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * The profile's name change (UserApi.updateUserName).
 */
class UserLogoutHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** Renames the signed-in user on the back end and in the local store. */
    suspend operator fun invoke(name: String) = userRepository.updateUserName(name)
}
