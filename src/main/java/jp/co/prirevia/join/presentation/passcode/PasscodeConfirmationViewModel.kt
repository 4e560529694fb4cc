/*
 * Holds the passcode typed so far, up to four digits, and checks it against the active account's
 * passcode once four are entered. A match notifies the lock monitor and posts PASSCODE_VERIFIED. A
 * mismatch clears the digits and posts PASSCODE_INCORRECT. logout() reads the current session and
 * publishes its id and account name as a one-shot logout event.
 */
package jp.co.prirevia.join.presentation.passcode

import account.AccountRegistry
import androidx.lifecycle.MutableLiveData
import jp.co.prirevia.join.application.PasscodeLockMonitor
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import kotlinx.coroutines.launch
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import app.ui.password.PasswordStrengthViewModel

class PasscodeConfirmationViewModel(
    private val mAccountManager: AccountRegistry,
    private val mPasscodeConfirmationEnforcer: PasscodeLockMonitor,
    val userSessionService: UserSessionApplicationService
) : ScopedViewModel() {

    @JvmField val passcodeState = PasswordStrengthViewModel()

    private val _events = MutableLiveData<PasscodeEvent>()
    val events: MutableLiveData<PasscodeEvent> = _events

    val logoutData = LiveEvent<LogoutData>()

    /** Starts the screen with no digit entered. */
    fun start() {
        passcodeState.password = ""
        passcodeState.updateIcons()
    }

    fun enterDigit(key: String?) {
        key!!
        // Digits past the fourth are dropped. For example, with "1234" stored, a fifth key leaves
        // it unchanged, but the check below runs again.
        if (passcodeState.password.length < 4) {
            passcodeState.password += key;
            passcodeState.updateIcons();
        }

        if ((passcodeState.password?.length ?: 0) >= 4) {
            // With no active account nothing is compared and no event is posted, so the digits
            // stay as entered.
            mAccountManager.findActiveAccount()?.let {
                if (it.passcode == passcodeState.password) {
                    mPasscodeConfirmationEnforcer.onPasscodeDismissed()
                    _events.value = PasscodeEvent.PASSCODE_VERIFIED
                } else {
                    passcodeState.password = ""
                    passcodeState.updateIcons()
                    _events.value = PasscodeEvent.PASSCODE_INCORRECT
                }
            }
        }
    }

    /**
     * Logout
     */
    fun logout() {
        launch {
            val sessionInfo = userSessionService.sessionState.currentSession
            logoutData.setValue(LogoutData(sessionInfo?.sessionId, sessionInfo?.account?.name))
        }
    }

    data class LogoutData(val sessionId: String?, val accountIdentifier: String?)
}
