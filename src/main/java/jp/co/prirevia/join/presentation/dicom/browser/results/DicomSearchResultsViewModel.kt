/*
 * Runs a DICOM search with fixed parameters each time the screen starts and cancels it when the
 * screen stops, publishing the outcome through bindable fields and LiveData. searchDicoms skips
 * the call if a search is already running, sets isLoading, and builds a SearchDicomsUseCase from
 * the factory's repository and executor. The runner's callbacks then update dicomInfos,
 * errorMessageId and isError, and onComplete clears isLoading. A list already on screen is kept
 * when a later search comes back empty or fails; a failure then shows as a message instead of as
 * an error state.
 */
package jp.co.prirevia.join.presentation.dicom.browser.results

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.DicomSearchParameters
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.xmpp.dicom.IDicomInfo
import app.shared.core.client.domain.usecase.SearchDicomsUseCase
import app.shared.core.client.domain.usecase.UseCaseFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.shared.core.client.presentation.common.UseCaseRunner
import app.shared.core.client.presentation.util.ResourceManager

class DicomSearchResultsViewModel(
    val searchParameters: DicomSearchParameters,
    private val useCaseFactory: UseCaseFactory,
    resourceManager: ResourceManager,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(
    resourceManager,
    errorPresenter,
    presentationComponentFactory
) {
    /**
     * Set to the "no results" text only when nothing has been shown yet, to the search-failure
     * text when a search fails before any list exists, and cleared to null by every non-null
     * success.
     */
    val errorMessageId = ObservableField<Int>()

    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)

    /**
     * Stays null until the first non-null success; both callbacks read it to tell whether earlier
     * results are on screen.
     */
    val dicomInfos = MutableLiveData<List<IDicomInfo>>()

    /**
     * Its isRunning flag is the only guard against overlapping searches, and cancel in onStop
     * targets the search in flight.
     */
    private val resultsFetcher = UseCaseRunner<SearchDicomsUseCase, List<IDicomInfo>>()

    override fun onStop() {
        // Stops a search still in flight when the screen stops; onStart launches a new one when it
        // returns.
        resultsFetcher.cancel(true)
    }

    override fun onStart() {
        searchDicoms()
    }

    fun searchDicoms() {
        // A second call while a search runs is dropped, not queued, so onStart and a manual retry
        // cannot start two use cases.
        if (resultsFetcher.isRunning) return

        isLoading.set(true)

        with(useCaseFactory) {
            val useCase = SearchDicomsUseCase(searchParameters, dicomRepository, executor)

            resultsFetcher.execute(useCase, onSuccess = { infos ->
                infos?.let {
                    if (it.isEmpty()) {
                        // Should only show the error message if there are no previous results
                        // that need to be shown.
                        val prev = dicomInfos.value
                        if (prev == null || prev.isEmpty()) {
                            errorMessageId.set(R.string.search_returned_no_results)
                        } else {
                            errorMessageId.set(null)
                        }
                    } else {
                        errorMessageId.set(null)
                    }

                    isError.set(false)
                    // Example: 3 items shown and an empty response, so the list is kept and the
                    // message cleared; nothing shown and an empty response, so an empty list is
                    // published with the "no results" text.
                    if (it.isNotEmpty() || dicomInfos.value.isNullOrEmpty()) {
                        dicomInfos.value = it
                    }
                }
            }, onError = { error ->
                val errorCode = error.code
                val prev = dicomInfos.value
                if (prev != null) {
                    // With results already shown, the error becomes a message and the list stays;
                    // codes -6 and -5 share one dedicated message.
                    when (errorCode) {
                        -6,

                        -5 -> {
                            showMessage(
                                createMessage(
                                    2,
                                    R.string.err_msg_dicom_auth,
                                    false
                                )
                            )
                        }
                        else -> {
                            // resolveError turns any other code into the message text used below.
                            val messageId = resolveError(errorCode).messageId

                            val message = UiMessage(
                                1,
                                messageId,
                                UiMessage.Priority.MEDIUM,
                                null,
                                null,
                                R.string.try_again,
                                null,
                                false,
                                null,
                                null
                            )

                            showMessage(message)
                        }
                    }
                } else {
                    // With no earlier results the failure is shown in place of the list; the next
                    // non-null success sets isError back to false.
                    errorMessageId.set(R.string.an_error_was_encountered_while_searching)
                    isError.set(true)
                }
            }, onComplete = {
                isLoading.set(false)
            })
        }
    }
}
