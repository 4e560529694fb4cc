package account.update

import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The TelephonyManager parameter is nullable, so null may be supplied for it.
 */
@Singleton
class TelephonyClient @Inject constructor(
    val telephonyManager: TelephonyManager?,
    private val phoneNumberUtil: PhoneNumberUtil
) {
    /** The region (ISO country code) of an international [phoneNumber]; null when it names none. */
    fun getRegionCode(phoneNumber: String?): String? = try {
        phoneNumberUtil.getRegionCodeForNumber(phoneNumberUtil.parse(phoneNumber, null))
    } catch (e: NumberParseException) {
        null
    }
}
