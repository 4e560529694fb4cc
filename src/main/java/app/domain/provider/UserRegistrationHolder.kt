package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * The profile's position change (UserApi.updateUserPosition).
 */
class UserRegistrationHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** Changes the signed-in user's position on the back end and in the local store. */
    suspend operator fun invoke(position: String?) = userRepository.updateUserPosition(position)
}
