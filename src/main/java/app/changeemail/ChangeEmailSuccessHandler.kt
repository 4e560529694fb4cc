/*
 * Reacts to a success event by navigating and then reopening the email form.
 */
package app.changeemail

import app.livedata.PairLiveData
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions
import jp.co.prirevia.join.presentation.profile.changeemail.Screen

class ChangeEmailSuccessHandler(
    private val navigator: ChangeEmailActions,
    private val observer: ChangeEmailActions.ChangeEmailListener
) : LiveEvent.ClickCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(payload: Any?) {
        // A payload of any other type throws ClassCastException here.
        payload as PairLiveData.PairValue<Screen, Any?>
        // Navigation happens before openForm is called.
        navigator.push(payload.second)
        observer.openForm()
    }
}
