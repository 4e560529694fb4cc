package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * The profile's source of the signed-in user (UserApi.observeProfile).
 */
class UserLocaleHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** The signed-in user's profile as the local store holds it, kept up to date. */
    fun localUserFlow() = userRepository.observeProfile()
}
