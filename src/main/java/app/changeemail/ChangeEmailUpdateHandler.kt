/*
 * Reacts to an update event by navigating and then asking the listener to show a confirmation for
 * the event's value.
 */
package app.changeemail

import app.livedata.PairLiveData
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions
import jp.co.prirevia.join.presentation.profile.changeemail.Screen

class ChangeEmailUpdateHandler(
    private val navigator: ChangeEmailActions,
    private val observer: ChangeEmailActions.ChangeEmailListener
) : LiveEvent.ClickCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(payload: Any?) {
        payload as PairLiveData.PairValue<Screen, Any?>
        navigator.push(payload.second)
        // The value must be a String, or this cast throws ClassCastException.
        observer.showConfirmation(payload.value as String)
    }
}
