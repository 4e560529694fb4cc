package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

/**
 * Holds the UserApi repository supplied by injection; no other members.
 */
class UserLocaleHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
