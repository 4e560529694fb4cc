package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Injected with UserApi; the class body declares nothing further.
 */
class UserStatusHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
