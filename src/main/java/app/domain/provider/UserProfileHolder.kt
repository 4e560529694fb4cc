package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Constructed by injection with the UserApi repository; declares nothing else.
 */
class UserProfileHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
