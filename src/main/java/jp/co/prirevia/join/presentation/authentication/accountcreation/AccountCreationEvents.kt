/*
 * Collects the three outcomes of account creation as LiveEvent channels that the view model sets
 * and the screen observes. The Navigator overload of observe wires all three channels to one
 * lifecycle owner at once, each through the generic observe, which wraps the callback in a
 * ChangeObserver.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import app.messages.LiveEvent

class AccountCreationEvents @Inject constructor() {

    interface Navigator {
        fun onCreated()
        fun onRegionSelected(region: Region)
        fun onPendingAccount(pendingAccount: PendingAccount)
    }

    val accountCreatedEvent = LiveEvent<Unit>()

    /*
     * Event, that provides PendingAccount object.
     */
    val pendingAccountEvent = LiveEvent<PendingAccount>()

    val regionSelectedEvent = LiveEvent<Region>()

    /**
     * Registers block on event for the owner's lifecycle by way of a ChangeObserver.
     */
    fun <T> observe(
        event: LiveEvent<T>,
        owner: LifecycleOwner,
        block: (T) -> Unit
    ) {
        event.observe(owner, ChangeObserver(block))
    }

    /** Hands each event of account creation on to the screen that navigates. */
    fun observe(owner: LifecycleOwner, navigator: Navigator) {
        observe(accountCreatedEvent, owner, AccountCreatedObserver(navigator))
        observe(regionSelectedEvent, owner, RegionSelectedObserver(navigator))
        observe(pendingAccountEvent, owner, PendingAccountObserver(navigator))
    }

    /**
     * Adapts a plain lambda to the Observer interface and passes every value straight through.
     */
    class ChangeObserver<T>(private val block: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            block.invoke(value)
        }
    }
}
