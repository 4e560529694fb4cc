// Stand-in for the device's account manager service (AccountManagerService, not rebuilt): a device keeps the accounts'
// user data behind its service's lock, so an app's threads read and write them at the same time safely. Under
// Robolectric they are plain hash maps: a value written on one thread (the REST session the app stores from a
// background thread) while another reads or writes the same account could hide or drop its other values (its
// domain). This Robolectric shadow, named in robolectric.properties, reads and writes them under one lock.
package standin.device

import android.accounts.Account
import android.accounts.AccountManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

@Implements(AccountManager::class)
class AccountsOnDevice : ShadowAccountManager() {
    @Implementation
    public override fun getUserData(account: Account, key: String): String? = synchronized(lock) { super.getUserData(account, key) }

    @Implementation
    public override fun setUserData(account: Account, key: String, value: String?) = synchronized(lock) { super.setUserData(account, key, value) }

    private companion object {
        /** The service's lock over every account's user data. */
        val lock = Any()
    }
}
