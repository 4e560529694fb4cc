/*
 * Loads a case's location records through an XMPP-backed task and exposes them through LiveData,
 * plus an observable placeholder message for the layout. fetchLocations runs the task through a
 * callback holder and skips the call while one is already running. Progress is shown before each
 * run and hidden in the last callback. onRelease starts a fixed-rate timer that calls
 * fetchLocations right away and then every 10 seconds. onCleared cancels both the timer and the
 * pending task.
 */
package jp.co.prirevia.join.presentation.cases.locations

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.bootstrap.StringResourceProvider
import app.messages.ErrorPresenter
import app.messages.LiveEvent
import app.messages.PresentationComponentFactory
import app.messages.SimpleProgressIndicator
import app.messages.UseCaseCallbackHolder
import emergency.UseCaseFactory
import emergency.XmppCaseListTask
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import patient.LocationRecord
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.launch

class CaseLocationsViewModel(
        private val caseIdentifier: String,
        private val useCaseFactory: UseCaseFactory,
        resourceManager: StringResourceProvider,
        errorPresenter: ErrorPresenter,
        presentationComponentFactory: PresentationComponentFactory)
    : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {

    private var refreshTimer: Timer? = null

    /**
     * Null means no placeholder text. Otherwise it holds a string resource to show instead of
     * data.
     */
    @JvmField val messageResId = ObservableField<Int?>()
    val progressIndicator = SimpleProgressIndicator()
    /**
     * Fired after every non-empty result. The fragment observes it with a PermissionObserver.
     */
    val completed = LiveEvent<Unit>()
    val locations = MutableLiveData<List<LocationRecord>?>()
    private val fetchHolder = UseCaseCallbackHolder<XmppCaseListTask, List<LocationRecord>>()
    /**
     * 10 seconds converted to milliseconds gives 10000.
     */
    private val refreshIntervalMillis = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)

    override fun onCleared() {
        refreshTimer?.cancel()
        fetchHolder.cancel(true)
    }

    fun fetchLocations() {
        // Timer ticks and manual taps that arrive during a run return here, so this holder runs at
        // most one task at a time.
        if (fetchHolder.isRunning) {
            return
        }
        launch {
            progressIndicator.show()
            val useCase = XmppCaseListTask(caseIdentifier, useCaseFactory.xmppClient, useCaseFactory.errorProcessor)
            // The lambdas handle, in order, a result, an error and completion. Only the last one
            // hides the progress indicator.
            fetchHolder.execute(useCase, null,
                    { if (!it.isNullOrEmpty()) {
                        // A non-empty list clears the placeholder, publishes the list and fires
                        // completed. A null or empty list only sets the placeholder and leaves the
                        // previous locations in place.
                        messageResId.set(null)
                        locations.value = it
                        completed.value = null
                     } else {
                        messageResId.set(R.string.no_location_events_have_been_created_yet)
                    } },
                    {
                        when (it.errorCode) {
                            // handled the same way as an empty result
                            9 -> {
                                messageResId.set(R.string.no_location_events_have_been_created_yet)
                            }
                            else -> {
                                // If locations are already on screen, the error appears as a
                                // message with a try-again action so the map stays visible.
                                // Otherwise the placeholder text replaces the content.
                                val currentLocations = locations.value
                                if (!currentLocations.isNullOrEmpty()) {
                                    showMessage(
                                        UiMessage(
                                            4,
                                            getErrorMessage(it.errorCode).messageResId,
                                            UiMessage.Priority.MEDIUM,
                                            null,
                                            R.string.try_again,
                                            null,
                                            false,
                                            null,
                                            null
                                        )
                                    )
                                } else {
                                    messageResId.set(R.string.could_not_load_location_events)
                                }
                            }
                        }
                    },
                    { progressIndicator.hide() })
        }
    }

    override fun onRelease() {
        val interval = refreshIntervalMillis
        // With initialDelay 0 the first fetch starts immediately, followed by one every 10000 ms.
        // The timer body runs on the timer's own thread, not the main thread.
        refreshTimer = fixedRateTimer(initialDelay = 0, period = interval) {
            fetchLocations()
        }
    }
}
