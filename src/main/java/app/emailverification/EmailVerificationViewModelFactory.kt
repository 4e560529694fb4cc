/*
 * Builds EmailVerificationViewModel for the lifecycle ViewModelProvider. It passes in the injected
 * pending account, authentication service and message factory. Every create call makes a new view
 * model from the same three injected objects. The pending account is passed as the view model's
 * initial pending account.
 */
package app.emailverification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationViewModel

/**
 * Provides [EmailVerificationViewModel] instances.
 */
class EmailVerificationViewModelFactory @Inject constructor(
    val pendingAccount: PendingAccount,
    val authenticationService: AuthenticationApplicationService,
    val messageBuilder: UiMessageFactory,
    ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The exact class is compared, so a subclass or any other ViewModel type throws
        // AssertionError instead of being built.
        if (modelClass != EmailVerificationViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }

        // The cast to T holds because modelClass was checked to be exactly
        // EmailVerificationViewModel.
        @Suppress("UNCHECKED_CAST")
        return EmailVerificationViewModel(
            initialPendingAccount = pendingAccount,
            authenticationService = authenticationService,
            messageBuilder = messageBuilder,
            ) as T
    }
}
