/*
 * Groups the login screen's events as LiveEvent fields that LoginViewModel posts to, and binds
 * them to a LoginListener. The generic observe wraps a callback in ObserverAdapter and registers
 * it against a LifecycleOwner. The listener overload calls it once for each field, so a single
 * call connects all six events to the listener for that owner's lifetime.
 */
package jp.co.prirevia.join.presentation.authentication.login

import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import app.messages.LiveEvent

class LoginEvents @Inject constructor() {

    //
    // UI events.
    //
    val dismissed = LiveEvent<Unit>()
    val authenticated = LiveEvent<AuthenticatedAccount>()
    /** LoginViewModel posts here when the account's e-mail is not confirmed yet. */
    val pending = LiveEvent<PendingAccount>()
    val regionSelected  = LiveEvent<Region>()
    val regionChanged  = LiveEvent<Region>()
    val regionLoaded  = LiveEvent<Region>()

    //
    // Event binding helpers.
    //
    fun <T : Any> observe(
            event: LiveEvent<T>,
            lifecycleOwner: LifecycleOwner,
            onEventReceived: (T) -> Unit
    ) = event.observe(lifecycleOwner, ObserverAdapter(onEventReceived))

    /** Routes each event to its LoginListener method for as long as the owner lives. */
    fun observe(lifecycleOwner: LifecycleOwner, listener: LoginListener) {
        // The dismissed event carries only Unit, so its payload is dropped and it is routed to
        // onLoginRequested.
        observe(dismissed, lifecycleOwner) { listener.onLoginRequested() }
        observe(authenticated, lifecycleOwner, listener::onAuthenticated)
        observe(pending, lifecycleOwner, listener::onAccountPending)
        observe(regionSelected, lifecycleOwner, listener::onRegionSelected)
        observe(regionChanged, lifecycleOwner, listener::onRegionChanged)
        observe(regionLoaded, lifecycleOwner, listener::onRegionLoaded)
    }

    //
    // Callback interface.
    //
    interface LoginListener {

        fun onLoginRequested()
        fun onRegionSelected(region: Region)
        fun onRegionChanged(region: Region)
        fun onRegionLoaded(region: Region)
        fun onAuthenticated(account: AuthenticatedAccount)
        fun onAccountPending(account: PendingAccount)
    }
}
