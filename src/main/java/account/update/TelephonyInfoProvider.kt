/*
 * Bundles the injected TelephonyClient and Context into one singleton.
 */
package account.update

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TelephonyInfoProvider @Inject constructor(
    val telephonyClient: TelephonyClient,
    val context: Context
)
