/*
 * Builds a new SessionTimeoutViewModel around the shared ScreenLockProvider each time
 * ViewModelProvider asks for exactly that class.
 */
package sessiontimeout

import account.update.ScreenLockProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The session lock dialog's view model factory (injected into SessionLockDialogFragment). */
class SessionTimeoutViewModelFactory(private val screenLockProvider: ScreenLockProvider) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SessionTimeoutViewModel::class.java) {
            return SessionTimeoutViewModel(screenLockProvider) as T
        }
        // Any other class, including a subclass, ends here with AssertionError.
        throw AssertionError("Unsupported class.")
    }
}
