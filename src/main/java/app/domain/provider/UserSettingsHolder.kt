package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * The profile's support user (UserApi.fetchSupportUser).
 */
class UserSettingsHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** The support user (with the support chat) that the back end names. */
    suspend fun fetchSupportUser() = userRepository.fetchSupportUser()
}
