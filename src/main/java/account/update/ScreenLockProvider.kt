/*
 * Chooses the session expiry the screen lock uses and whether it is locked. The global passcode
 * timeout from the settings store wins whenever its policy is not DISABLED; otherwise the active
 * account's own timeout applies. getScreenLock builds the ScreenLock and posts its expiry to
 * sessionExpiry, so observers see every result. setSessionTimeout writes an account timeout and
 * then calls getScreenLock to publish it again.
 */
package account.update

import account.AccountRegistry
import androidx.lifecycle.MutableLiveData
import app.account.AccountSession
import app.settings2.SettingsStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.ScreenLock
import jp.co.prirevia.join.domain.model.SessionExpiry

@Singleton
class ScreenLockProvider @Inject constructor(
    private val preferencesManager: SettingsStore,
    private val accountManager: AccountRegistry
) {
    /**
     * postValue lets getScreenLock run on any thread; observers receive the value later, on the
     * main thread.
     */
    val sessionExpiry = MutableLiveData<SessionExpiry>()

    fun getScreenLock(): ScreenLock {
        val sessionTimeout = preferencesManager.passcodeSessionTimeout
        // Long.MIN_VALUE marks the global timeout as off, so it becomes a period of 0 instead of
        // being used as a duration.
        val timeoutDisabled = sessionTimeout == Long.MIN_VALUE
        val timeoutMilliseconds: Long = if (timeoutDisabled) 0 else sessionTimeout
        val globalExpiry = SessionExpiry(
            expiryPeriod = timeoutMilliseconds
        )
        val account: AccountSession? = accountManager.findActiveAccount()
        val accountExpiry: SessionExpiry
        if (account != null) {
            val timeoutString: String? = account.accountManager.getUserData(account.account, "session_timeout")
            val accountTimeoutMilliseconds: Long = when {
                // A missing or non-numeric account value, such as "abc", falls back to
                // defaultTimeoutMillis (900000 ms).
                timeoutString == null -> defaultTimeoutMillis
                else -> try {
                    timeoutString.toLong()
                } catch (e: NumberFormatException) {
                    defaultTimeoutMillis
                }
            }
            accountExpiry = SessionExpiry(
                expiryPeriod = accountTimeoutMilliseconds
            )
        } else {
            accountExpiry = SessionExpiry(
                expiryPeriod = defaultTimeoutMillis
            )
        }
        // The global system setting has higher priority than account settings
        val isEnabled = SessionExpiry.Policy.DISABLED != globalExpiry.getPolicy()
        // locked is true only when the global expiry wins; the account expiry is always reported
        // unlocked.
        val sessionExpiry = if (isEnabled) globalExpiry else accountExpiry
        val lock = ScreenLock(
            sessionExpiry = sessionExpiry,
            locked = isEnabled
        )
        this.sessionExpiry.postValue(lock.sessionExpiry)
        return lock
    }

    /**
     * Stores the timeout the user chose (session lock dialog) on the active account, where
     * getScreenLock reads it, and publishes the lock in force.
     */
    fun setSessionTimeout(timeoutMillis: Long) {
        // With no active account, nothing is stored and nothing is published.
        val account: AccountSession = accountManager.findActiveAccount() ?: return
        account.accountManager.setUserData(account.account, "session_timeout", timeoutMillis.toString())
        getScreenLock()
    }

    companion object {
        /**
         * 15 minutes is 900000 ms; because this is a var, reassigning it changes the fallback for
         * later calls.
         */
        @JvmField
        var defaultTimeoutMillis: Long = TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES)
    }
}
