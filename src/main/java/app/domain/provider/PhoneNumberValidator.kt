/*
 * Exposes an injected UserApi and PhoneNumberUtil as read-only public properties.
 */
package app.domain.provider

import app.data.api.UserApi
import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject

class PhoneNumberValidator @Inject constructor(
    val userRepository: UserApi,
    val phoneNumberUtil: PhoneNumberUtil
) {
    
}
