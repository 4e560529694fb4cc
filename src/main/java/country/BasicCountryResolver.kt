package country

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Resolves the user's country (ISO 3166 alpha-2, upper case) when the network gives none: the SIM's
 * country first, then the country of the device's locale. Null when neither is known.
 */
object BasicCountryResolver {

    fun resolve(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountry = telephonyManager?.simCountryIso
        if (!simCountry.isNullOrBlank()) return simCountry.uppercase(Locale.US)
        val localeCountry = context.resources.configuration.locales[0].country
        return localeCountry.ifBlank { null }?.uppercase(Locale.US)
    }
}
