/*
 * Tracks when the passcode screen was last left, so the lock can be timed. The pause time is read
 * back from JOIN_PREFS at creation, and each dismissal of the confirmation screen stores the
 * current time there. showPasscodeConfirmation and onPasscodeDismissed set and clear
 * passcodeShowing as a pair, and going to the background sets isActive again.
 */
package jp.co.prirevia.join.application

import android.app.Activity
import android.content.Context
import android.content.Intent
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity
import account.update.ScreenLockProvider
import app.settings2.SettingsStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PasscodeLockMonitor @Inject constructor(
    val screenLockManager: ScreenLockProvider,
    val preferencesManager: SettingsStore
) : ApplicationStateMonitor.StateListener {

    var isActive = true

    interface PasscodeLockListener {
        fun onPasscodeRequired(passcode: String?, hint: String?, activity: Activity, listener: () -> Unit)
    }

    var passcodeShowing = false
    @JvmField
    var pendingUnlock = false

    var pauseTime: Long = 0
    var listener: PasscodeLockListener? = null

    /**
     * Restores the last stored pause time, or 0 if none was saved, so it survives a process
     * restart.
     */
    init {
        val prefs = preferencesManager.appContextHolder.context.getSharedPreferences("JOIN_PREFS", Context.MODE_PRIVATE)
        prefs.getLong("pauseTime", 0)
        pauseTime = prefs.getLong("pauseTime", 0)
    }

    fun onPasscodeDismissed() {
        passcodeShowing = false
        recordPauseTime()
    }

    fun recordPauseTime() {
        pauseTime = System.currentTimeMillis()
        val editor = preferencesManager.appContextHolder.context.getSharedPreferences("JOIN_PREFS", Context.MODE_PRIVATE).edit()
        editor.putLong("pauseTime", pauseTime)
        editor.apply()
        // Cleared here and set again only by onBackground.
        isActive = false
    }

    override fun onForeground() {
    }

    override fun onBackground() {
        this.isActive = true
    }

    fun showPasscodeConfirmation(activity: Activity) {
        passcodeShowing = true
        activity.startActivity(
            Intent(activity, PasscodeConfirmationActivity::class.java)
        )
    }
}
