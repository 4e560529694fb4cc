/*
 * Holds the timestamp registration form for one emergency case and sends the chosen event to the
 * case through CaseUpdateTask. onRelease fills the form from the case's protocol, sets the
 * selected time to now and starts watching the event choice; setTimestampTime changes the time;
 * registerTimestamp sends the request. canRegisterEvent is true only when an event and a time are
 * both chosen, is forced false while a request runs, and is set back to true by
 * RegisterCompleteLambda. completionEvent fires on success, and errors become messages.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import androidx.lifecycle.MutableLiveData
import app.bootstrap.StringResourceProvider
import app.talneno.CaseSummary
import app.talneno.CaseTimestampState
import emergency.CaseUpdateTask
import emergency.UseCaseFactory
import app.messages.ErrorPresenter
import app.messages.LiveEvent
import app.messages.PresentationComponentFactory
import app.messages.SimpleProgressIndicator
import app.messages.UseCaseCallbackHolder
import app.ui.util.observeProperty
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent
import jp.co.prirevia.joindatabase.model.EmgCase
import java.util.Date

internal class CaseTimestampRegistrationViewModel(
        private val case: EmgCase,
        private val useCaseFactory: UseCaseFactory,
        resourceManager: StringResourceProvider,
        errorPresenter: ErrorPresenter,
        presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {

    val registrationState = CaseTimestampState(CaseSummary(case))
    val progressIndicator: SimpleProgressIndicator = presentationComponentFactory.createSimpleProgressIndicator()
    val completionEvent = LiveEvent<Unit>()
    val timeEvent = LiveEvent<Date>()
    val canRegisterEvent = LiveEvent<Boolean>()
    val protocolEvents: MutableLiveData<List<EmergencyProtocolEvent>> = MutableLiveData()

    private val resultEvent: UseCaseCallbackHolder<CaseUpdateTask, Void?> = UseCaseCallbackHolder()

    override fun onRelease() {
        // update UI from case data
        val emergencyProtocol: EmergencyProtocol? = EmergencyProtocol.get(case.emgType.toInt())
        // An emgType with no matching protocol leaves the status text unset and protocolEvents
        // null, so ProtocolEventsObserver leaves the adapter's items unchanged.
        if (emergencyProtocol != null) {
            registrationState.statusCode.set(emergencyProtocol.localisedDescription)
            protocolEvents.value = emergencyProtocol.events
        }

        // default the selected time to now
        registrationState.selectedDate = Date()
        registrationState.dateTimeText.set(registrationState.dateFormat.format(registrationState.selectedDate))

        // listen for protocol event selection changes
        observeProperty(registrationState.protocolEvent) { _, _ ->
            val enabled = registrationState.protocolEvent.get() != null && registrationState.selectedDate != null
            // The listener ignores the values it is passed and rereads the field; selectedDate was
            // set just above, so in practice the event choice alone decides.
            canRegisterEvent.value = enabled
        }
    }

    /** The time picked with the date and time dialogs: it becomes the selected time and its text. */
    fun setTimestampTime(date: Date) {
        registrationState.selectedDate = date
        registrationState.dateTimeText.set(registrationState.dateFormat.format(date))
        // The time passed in is never null, so only the event choice decides whether registering
        // is allowed.
        canRegisterEvent.value = registrationState.protocolEvent.get() != null
    }

    /**
     * Registers the selected event at the selected time for the case (CaseUpdateTask); registering
     * stays off until the request ends, and a success completes the screen.
     */
    fun registerTimestamp() {
        // Returns without sending when either the event or the time is missing, leaving the button
        // state as it is.
        val event = registrationState.protocolEvent.get() ?: return
        val date = registrationState.selectedDate ?: return
        // Turned off before sending so a repeat tap cannot start a second update;
        // RegisterCompleteLambda turns it back on and hides the progress.
        canRegisterEvent.value = false
        progressIndicator.show()
        resultEvent.execute(
            CaseUpdateTask(case, event.code, date, useCaseFactory.xmppClient, useCaseFactory.errorProcessor),
            null, RegisterSuccessLambda(this), RegisterErrorLambda(this), RegisterCompleteLambda(this)
        )
    }

    override fun onCleared() {
        // Cancels any registration still running when the view model is discarded.
        resultEvent.cancel(false)
    }

}
