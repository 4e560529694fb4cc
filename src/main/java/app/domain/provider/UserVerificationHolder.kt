package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Constructed by injection with UserApi; exposes only that property.
 */
class UserVerificationHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
