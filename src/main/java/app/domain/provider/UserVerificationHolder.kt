package app.domain.provider

import app.data.api.UserApi
import java.io.File
import javax.inject.Inject

/**
 * The profile's avatar upload (UserApi.uploadAvatar).
 */
class UserVerificationHolder @Inject constructor(
    val userRepository: UserApi
) {
    /** Uploads [file] as the signed-in user's avatar and stores its new URL. */
    suspend fun upload(file: File) = userRepository.uploadAvatar(file)
}
