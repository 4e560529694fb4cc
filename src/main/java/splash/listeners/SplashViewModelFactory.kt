/*
 * Injected factory that builds SplashViewModel from its seven constructor-held dependencies,
 * passing the same held instances to every view model it creates; any other class ends in an
 * AssertionError.
 */
package splash.listeners

import account.AccountRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.DisplayInfoProvider
import app.domain.provider.UserSessionHolder
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.presentation.splash.SplashViewModel
import logging.Logger

/**
 * The internal modifier limits direct construction to this module.
 */
class SplashViewModelFactory @Inject internal constructor(
    private val accountManager: AccountRegistry,
    private val playServicesClient: DisplayInfoProvider,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val logger: Logger,
    private val restApiClient: JoinRestPrivateApiClient,
    private val fetchLocalUserUseCase: UserSessionHolder,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class equality decides the branch, which is what lets the unchecked cast hold.
        return when (modelClass) {
            SplashViewModel::class.java -> {
                // Arguments are positional, so this order has to match SplashViewModel's
                // constructor parameters.
                SplashViewModel(
                    accountManager,
                    playServicesClient,
                    applicationUpdateManager,
                    logger,
                    restApiClient,
                    fetchLocalUserUseCase,
                    messageBuilder,
                ) as T
            }
            else -> throw AssertionError("Unsupported class.")
        }
    }
}
