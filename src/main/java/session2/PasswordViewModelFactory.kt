/*
 * Lets ViewModelProvider create ChangePasswordViewModel from the four services given to the
 * constructor. Each create call builds a new instance, and a request for any other class is
 * refused.
 */
package session2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.messages.UiMessageFactory
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordViewModel

/**
 * Creates the change password screen's view model (ChangePasswordViewModel) from the services that
 * UserSessionFactory hands in.
 */
class PasswordViewModelFactory(
    private val userSessionService: UserSessionApplicationService,
    private val errorPresenter: ErrorPresenter,
    private val presentationComponentFactory: PresentationComponentFactory,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

    /**
     * The when compares modelClass by equality, so a subclass or superclass of
     * ChangePasswordViewModel falls to the else branch and throws AssertionError.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ChangePasswordViewModel::class.java ->
            ChangePasswordViewModel(userSessionService, errorPresenter, presentationComponentFactory, messageBuilder) as T
        else -> throw AssertionError("Unsupported class.")
    }
}
