/*
 * Runs a tracker task for a group and, based on its numeric result, refreshes the emergency cases,
 * emits the group identifier, starts a case load or navigates to a protocol group. onRelease calls
 * fetchCases(true), which starts TrackerTask through backgroundService with the listener built by
 * fetchCasesListener. fetchRequestId and registerRequestId stop a second task from starting while
 * one is pending, and onCleared cancels whatever they still hold.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.joindatabase.model.EmgCase

import kotlin.collections.listOf

import emergency.FetchEmergencyCasesTask as FetchEmergencyCasesUseCase
import emergency.createFetchEmergencyCases
import emergency.UseCaseFactory
import app.talneno.CaseLoadListener
import app.talneno.CaseLoader
import app.talneno.ProtocolGroup
import app.talneno.TrackerTask
import app.injection.EmgCaseQuery
import app.task2.BackgroundTask
import app.task2.BackgroundTaskRunner
import app.bootstrap.StringResourceProvider
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.messages.SimpleProgressIndicator
import app.messages.UseCaseCallbackHolder
import app.messages.LiveEvent

/**
 * Example: with forceRefresh true and a result of 0, the cases are fetched and fetchCases(false)
 * runs afterwards, so a second 0 posts groupEvent instead of fetching again. A null or negative
 * result matches no branch.
 */
private fun fetchCasesListener(forceRefresh: Boolean, viewModel: CaseTimestampRegistrationStrategyViewModel) = object : BackgroundTask.DefaultResultListener<Any?>() {
    override fun onResult(identifier: String, value: Any?) {
        // Throws ClassCastException if the task yields anything other than a Long or null.
        val result = value as Long?

        // Branches on the value produced by the tracker task.
        when {
            result == 0L -> with(viewModel) {
                if (forceRefresh) {
                    // fetchRunner.isRunning keeps a refresh from starting twice. fetchCases(false)
                    // in the callback starts a new tracker only if onFinished has already cleared
                    // fetchRequestId.
                    if (!fetchRunner.isRunning) {
                        progressIndicator.show()

                        fetchRunner.execute(useCaseFactory.createFetchEmergencyCases()) {
                            progressIndicator.hide()
                            fetchCases(false)
                        }
                    }
                } else {
                    groupEvent.post(viewModel.groupIdentifier)
                }
            }

            result == 1L -> with(viewModel) {
                // Only one case load is started while registerRequestId holds an id.
                if (registerRequestId == null) {
                    progressIndicator.show()

                    registerRequestId = backgroundService.startTaskWithResult(
                            CaseLoader(this),
                            CaseLoadListener(this)
                    )
                }
            }

            result != null && result > 1L -> {
                viewModel.navigateEvent.post(ProtocolGroup(viewModel.groupIdentifier, viewModel.protocols))
            }
        }
    }

    // Clearing fetchRequestId here is what lets fetchCases start another tracker task.
    override fun onFinished(identifier: String) {
        viewModel.progressIndicator.hide()
        viewModel.fetchRequestId = null
    }

    // Falls back to the group event; this method itself neither hides progress nor clears
    // fetchRequestId.
    override fun onFailed(identifier: String, throwable: Throwable) {
        viewModel.groupEvent.post(viewModel.groupIdentifier)
    }
}

class CaseTimestampRegistrationStrategyViewModel(
        val groupIdentifier: String,
        val caseRepository: EmgCaseQuery,
        val backgroundService: BackgroundTaskRunner,
        val useCaseFactory: UseCaseFactory,
        resourceManager: StringResourceProvider,
        errorPresenter: ErrorPresenter,
        presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {
    val progressIndicator: SimpleProgressIndicator = presentationComponentFactory.createSimpleProgressIndicator()
    var fetchRequestId: String? = null
    var registerRequestId: String? = null

    val groupEvent = LiveEvent<String>()
    val navigateEvent = LiveEvent<ProtocolGroup>()
    val caseEvent = LiveEvent<EmgCase>()
    /**
     * Fixed pair sent with every navigation to a ProtocolGroup.
     */
    val protocols = listOf(EmergencyProtocol.STROKE, EmergencyProtocol.HEART_DISEASE)
    val fetchRunner = UseCaseCallbackHolder<FetchEmergencyCasesUseCase, Void?>()

    override fun onCleared() {
        fetchRequestId?.also { backgroundService.cancelTask(it) }
        fetchRunner.cancel(true)

        registerRequestId?.also { backgroundService.cancelTask(it) }
    }

    fun fetchCases(forceRefresh: Boolean) {
        // A pending tracker task makes this call a no-op, whatever forceRefresh is.
        if (fetchRequestId != null) {
            return
        }

        progressIndicator.show()
        fetchRequestId = backgroundService.startTaskWithResult(
                TrackerTask(this, 0),
                fetchCasesListener(forceRefresh, this)
        )
    }

    override fun onRelease() {
        fetchCases(true)
    }
}
