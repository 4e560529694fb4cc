package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

class UserTokenProvider @Inject constructor(
    val userRepository: UserApi
) {
    /**
     * Reads the signed-in user's name straight from UserApi; null (no session) is returned unchanged.
     */
    fun getLocalUserName(): String? {
        return userRepository.readLocalUserName()
    }
}
