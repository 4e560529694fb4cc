/*
 * Exposes an injected UserApi as the read-only public property userRepository.
 */
package app.domain.provider

import app.data.api.UserApi
import javax.inject.Inject

class UserNotificationHolder @Inject constructor(
    val userRepository: UserApi
) {
    
}
