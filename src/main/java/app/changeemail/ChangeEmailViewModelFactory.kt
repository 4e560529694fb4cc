/*
 * Builds ChangeEmailViewModel instances for ViewModelProvider, passing in the four injected
 * collaborators. Because the factory holds these dependencies, the view model can take constructor
 * arguments that the default provider could not supply.
 */
package app.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.domain.provider.UserLastSeenFetcher
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailViewModel

class ChangeEmailViewModelFactory @Inject constructor(
    private val navigationController: ChangeEmailActions,
    private val loadLocalUserUseCase: UserLastSeenFetcher,
    private val userSessionService: UserSessionApplicationService,
    private val messageBuilder:UiMessageFactory
) : ViewModelProvider.Factory {

    // region ViewModelProvider.Factory

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class is compared for exact equality, so subclasses are rejected as well. Any class
        // other than ChangeEmailViewModel throws AssertionError.
        return when {
            ChangeEmailViewModel::class.java == modelClass ->
                ChangeEmailViewModel(navigationController, loadLocalUserUseCase, userSessionService, messageBuilder) as T
            else -> throw AssertionError("Unsupported class.")
        }
    }

    // endregion
}
