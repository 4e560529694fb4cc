package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Whether the session is an organization (SSO) sign-in (UserApi.isEnterpriseLogin).
 */
class UserStatusHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** Whether the current session signed in through the organization (SSO). */
    suspend fun isEnterpriseLogin() = userRepository.isEnterpriseLogin()
}
