/*
 * Creates LoginViewModel for ViewModelProvider from the injected region context, login events,
 * authentication service and message factory.
 */
package app.di.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.login.LoginEvents
import jp.co.prirevia.join.presentation.authentication.login.LoginViewModel

class LoginViewModelFactory @Inject constructor(
    private val initialConfiguration: RegionContext,
    private val loginEventHandler: LoginEvents,
    private val authenticationService: AuthenticationApplicationService,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {
    
    
    /**
     * Only LoginViewModel is built, with initialConfiguration passed as regionContext and
     * loginEventHandler as events; any other class throws AssertionError, so the unchecked cast to
     * T only sees the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass == LoginViewModel::class.java ->
            LoginViewModel(
                regionContext = initialConfiguration,
                events = loginEventHandler,
                authenticationService = authenticationService,
                messageBuilder = messageBuilder
            )
        else -> throw AssertionError("Unsupported class.")
    } as T
}
