/*
 * Builds PasscodeSettingViewModel from the injected authenticated account, account service, user
 * session service and UI message factory, so PasscodePromptFragment can obtain it through
 * ViewModelProvider. A request for any other class ends in an AssertionError.
 */
package app.inject.session

import account.services.AccountServices as AccountService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.passcodesetting.PasscodeSettingViewModel

private const val errorMessage = "Unsupported class."

class PasscodeSettingViewModelFactory
    @Inject
    constructor(
        private val authenticatedAccount: AuthenticatedAccount,
        private val accountService: AccountService,
        private val userSessionService: UserSessionApplicationService,
        private val messageBuilder: UiMessageFactory
    ) :
    ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only the exact class is accepted, which makes the unchecked cast below hold.
            // ViewModelProvider calls this only when no instance is stored for the fragment yet.
            if (modelClass == PasscodeSettingViewModel::class.java) {
                return PasscodeSettingViewModel(
                    authenticatedAccount,
                    accountService,
                    userSessionService,
                    messageBuilder
                ) as T
            }

            throw AssertionError(errorMessage)
        }
    }
