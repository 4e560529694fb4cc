/*
 * Creates the password reset ViewModel for a ViewModelProvider from four injected dependencies.
 */
package passwordreset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import app.util3.NetworkMonitor
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetViewModel
import javax.inject.Inject

/**
 * Factory to create the ViewModel used during the password reset process.
 */
class PasswordResetViewModelFactory @Inject constructor(
    private val regionContext: RegionContext,
    private val networkMonitor: NetworkMonitor,
    private val authenticationService: AuthenticationApplicationService,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

    /**
     * Only the two-argument create is overridden, so no CreationExtras or SavedStateHandle reach
     * this ViewModel. Any class other than PasswordResetViewModel throws an AssertionError before
     * a cast is tried.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = if (modelClass == PasswordResetViewModel::class.java) {
            PasswordResetViewModel(regionContext, networkMonitor, authenticationService, messageBuilder)
        } else {
            // The class is not supported.
            throw AssertionError("Unsupported class.")
        }

        // The cast cannot fail at runtime, because viewModel is only assigned when modelClass is
        // PasswordResetViewModel.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
