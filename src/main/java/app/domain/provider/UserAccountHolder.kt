package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Injected holder of UserApi with no members of its own.
 */
class UserAccountHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
