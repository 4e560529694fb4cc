/*
 * Builds the account-creation view model for a ViewModelProvider from five injected collaborators,
 * and rejects every other requested class.
 */
package app.accountcreation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationEvents
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationViewModel
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import javax.inject.Inject
import terms.TermsOfUseFlowProvider
import app.messages.UiMessageFactory

class AccountCreationViewModelFactory @Inject constructor(
    val getTermsOfUseUseCase: TermsOfUseFlowProvider,
    val regionContext: RegionContext,
    val authenticationService: AuthenticationApplicationService,
    val eventHandler: AccountCreationEvents,
    val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact AccountCreationViewModel class passes. A subclass or any other model
        // class throws an AssertionError instead of returning null.
        if (modelClass != AccountCreationViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        // The unchecked cast to T holds only because the class check above has already guaranteed
        // that T is AccountCreationViewModel.
        return AccountCreationViewModel(
            getTermsOfUseUseCase,
            regionContext,
            authenticationService,
            eventHandler,
            messageBuilder
        ) as T
    }
}
