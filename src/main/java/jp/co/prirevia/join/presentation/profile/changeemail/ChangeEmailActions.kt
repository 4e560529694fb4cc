/*
 * Routes the change-email flow between its screens. It keeps one PairLiveData per Screen value
 * and, when a listener is bound, connects each one to a handler that receives both this view model
 * and the listener.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

import app.livedata.ObservableViewModel
import app.livedata.PairLiveData
import app.livedata.QueueViewModel
import androidx.lifecycle.LifecycleOwner
import app.messages.ActionFactory
import javax.inject.Inject
import app.changeemail.ChangeEmailSuccessHandler
import app.changeemail.ChangeEmailUpdateHandler

class ChangeEmailActions @Inject constructor(actionFactory: ActionFactory) :
        QueueViewModel<Screen, Any?, ChangeEmailActions.ChangeEmailListener>(actionFactory) {

    interface ChangeEmailListener : ObservableViewModel.Listener<Any?> {

        fun openForm()

        fun showConfirmation(email: String)
    }

    /**
     * The String payload of the confirmation stream matches showConfirmation(email), and the form
     * stream carries Unit because openForm takes no argument.
     */
    val confirmationScreen: PairLiveData<Screen, String> = PairLiveData(Screen.CONFIRMATION)
    val formScreen: PairLiveData<Screen, Unit> = PairLiveData(Screen.FORM)

    /**
     * Attaches both screen streams under the same owner, each with its own handler class.
     */
    override fun onBind(owner: LifecycleOwner, observer: ChangeEmailListener) {
        formScreen.observe(owner, ChangeEmailSuccessHandler(this, observer))
        confirmationScreen.observe(owner, ChangeEmailUpdateHandler(this, observer))
    }
}
