package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * The profile's avatar removal (UserApi.deleteUserAvatar).
 */
class UserProfileHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** Deletes the signed-in user's avatar on the back end. */
    suspend fun deleteAvatar() = userRepository.deleteUserAvatar()
}
