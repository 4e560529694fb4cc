/*
 * Hands ViewModelProvider a PasscodeConfirmationViewModel built from the account registry, lock
 * monitor and user session service given to the constructor; each create call makes a new one.
 */
package password

import account.AccountRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.join.application.PasscodeLockMonitor
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationViewModel

/**
 * Makes the passcode confirmation screen's view model.
 */
class ViewModelFactory(
    private val accountRegistry: AccountRegistry,
    private val passcodeLockMonitor: PasscodeLockMonitor,
    private val userSessionService: UserSessionApplicationService
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read, so every call builds a PasscodeConfirmationViewModel whatever class
     * is requested; the cast to T is unchecked because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PasscodeConfirmationViewModel(accountRegistry, passcodeLockMonitor, userSessionService) as T
}
