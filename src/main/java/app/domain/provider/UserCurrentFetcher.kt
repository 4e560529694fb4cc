/*
 * Fetches the current user by passing straight through to the injected UserApi's fetchMe.
 */
package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject
import user.User

class UserCurrentFetcher @Inject constructor(
    val userRepository: UserApi
) {
    
    suspend fun fetchCurrentUser(): User? {
        return userRepository.fetchMe()
    }
    
}
