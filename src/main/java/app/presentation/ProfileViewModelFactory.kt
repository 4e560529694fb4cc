/*
 * Creates ProfileViewModel for a ViewModelProvider from dependencies the injector supplies to this
 * factory's constructor. The factory keeps them as properties and passes them on at each create
 * call, so every ViewModel it makes receives the same instances.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.services.AccountServices
import app.bootstrap.StringResourceProvider
import app.messages.UiMessageFactory
import app.util3.NetworkMonitor
import app.region.RegionHolder
import app.settings2.SettingsStore
import javax.inject.Inject
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService
import jp.co.prirevia.join.presentation.profile.ProfileEvents
import jp.co.prirevia.join.presentation.profile.ProfileViewModel
import account.update.ScreenLockProvider
import account.update.TelephonyClient

class ProfileViewModelFactory @Inject constructor(
    val eventHandler: ProfileEvents,
    val userSessionService: UserSessionApplicationService,
    val accountService: AccountServices,
    val regionService: RegionHolder,
    val telephonyClient: TelephonyClient,
    val preferencesManager: SettingsStore,
    val screenLockManager: ScreenLockProvider,
    val networkMonitor: NetworkMonitor,
    val messageBuilder: UiMessageFactory,
    val resourceManager: StringResourceProvider,
    val useCases: ProfileViewModelUseCases,
    val callApplicationService: CallApplicationService
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, but the class check below ensures T is ProfileViewModel before
     * it runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact ProfileViewModel class is accepted; any other request fails with an
        // AssertionError.
        if (modelClass != ProfileViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }

        // Arguments are positional and their order differs from this constructor's: useCases comes
        // before messageBuilder and resourceManager here, so adding or moving a parameter means
        // checking this list against ProfileViewModel's signature.
        return ProfileViewModel(
            eventHandler,
            userSessionService,
            accountService,
            regionService,
            telephonyClient,
            preferencesManager,
            screenLockManager,
            networkMonitor,
            useCases,
            messageBuilder,
            resourceManager,
            callApplicationService
        ) as T
    }
}
