/*
 * Returns the result of the injected UserApi's fetchProfile, a nullable LocalUser, unchanged.
 */
package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject
import user.LocalUser

class UserLastSeenFetcher @Inject constructor(
    val userRepository: UserApi
) {
    
    suspend fun fetchUserStatus(): LocalUser? {
        return userRepository.fetchProfile()
    }
}
