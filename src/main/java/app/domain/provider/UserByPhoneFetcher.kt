package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject
import app.ui.util.getLocalPart
import user.User

class UserByPhoneFetcher @Inject constructor(
    val userRepository: UserApi
) {
    
    /**
     * Only phone.getLocalPart() is passed to fetchUserByName, not the full string.
     */
    suspend fun fetchUserByPhone(phone: String): User? {
        return userRepository.fetchUserByName(phone.getLocalPart())
    }
}
