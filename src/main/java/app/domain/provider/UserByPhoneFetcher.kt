package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject
import app.ui.util.getLocalPart
import user.User

class UserByPhoneFetcher @Inject constructor(
    val userRepository: UserApi
) {
    
    /**
     * Only userId.getLocalPart() is passed to fetchUserByName, not the full string.
     */
    suspend fun fetchUserById(userId: String): User? {
        return userRepository.fetchUserByName(userId.getLocalPart())
    }
}
