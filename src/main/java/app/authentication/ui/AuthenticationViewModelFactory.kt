/*
 * Builds the authentication view model by passing the injected dependencies into its constructor.
 * Only AuthenticationViewModel is supported, and any other requested class fails with an
 * AssertionError.
 */
package app.authentication.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import emergency.UseCaseFactory
import app.region.RegionHolder
import app.util3.NetworkMonitor
import account.update.TelephonyInfoProvider
import jp.co.prirevia.join.presentation.authentication.AuthenticationEvents
import jp.co.prirevia.join.presentation.authentication.AuthenticationNavigationController
import jp.co.prirevia.join.presentation.authentication.AuthenticationViewModel
import javax.inject.Inject

/**
 * Custom ViewModel factory class for arguments to ViewModel.
 */
class AuthenticationViewModelFactory
@Inject
constructor(
    private val eventHandler: AuthenticationEvents,
    private val navigationController: AuthenticationNavigationController,
    private val basicCountryDeterminer: TelephonyInfoProvider,
    private val networkMonitor: NetworkMonitor,
    private val useCaseFactory: UseCaseFactory,
    private val useCases: AuthenticationViewModelUseCases,
    private val regionService: RegionHolder,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {
    @SuppressWarnings("unchecked")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check compares exact classes, so a subclass of AuthenticationViewModel is rejected
        // as well.
        if (modelClass == AuthenticationViewModel::class.java) {
            // Arguments are positional and listed in a different order from this factory's own
            // constructor. Any reordering must follow AuthenticationViewModel's parameter list,
            // not the field order above.
            return AuthenticationViewModel(
                navigationController,
                eventHandler,
                basicCountryDeterminer,
                regionService,
                useCases,
                networkMonitor,
                useCaseFactory,
                messageBuilder
            ) as T
        } else {
            throw AssertionError("Unsupported class.")
        }
    }
}
