package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

class UserTokenProvider @Inject constructor(
    val userRepository: UserApi
) {
    /**
     * Reads the token straight from UserApi; a null token is returned unchanged.
     */
    fun getAccessToken(): String? {
        return userRepository.readAccessToken()
    }
}
