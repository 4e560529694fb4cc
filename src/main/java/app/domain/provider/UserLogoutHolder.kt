package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Holds the injected UserApi; no operations are declared here.
 */
class UserLogoutHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
