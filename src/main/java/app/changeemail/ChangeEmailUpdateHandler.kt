package app.changeemail

import app.livedata.PairLiveData
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions

class ChangeEmailUpdateHandler(
    private val navigator: ChangeEmailActions,
    private val observer: ChangeEmailActions.ChangeEmailListener
) : LiveEvent.ClickCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(payload: Any?) {
        payload as PairLiveData.PairValue<Any, Any?>
        navigator.push(payload.second)
        // data must be a String; any other type throws ClassCastException after the navigation
        // push has already run.
        observer.showConfirmation(payload.data as String)
    }
}
