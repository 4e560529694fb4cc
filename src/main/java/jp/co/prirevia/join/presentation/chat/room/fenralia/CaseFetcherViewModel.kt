/*
 * Loads a case by its identifier on the view model's coroutine scope and reports the outcome
 * through observable events and the message host. openCase shows the loading indicator and asks
 * the fetch use case for the case. It then either publishes the case id on caseIdentifierResult,
 * posts an unauthorized message for error code 71, or shows error code -1.
 */
package jp.co.prirevia.join.presentation.chat.room.fenralia

import androidx.lifecycle.viewModelScope
import app.casemodule.CaseController
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.postMessage
import app.messages.showErrorCode
import app.fenralia.fetch.CaseFetcherViewModelUseCases
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import result.Result2
import result.getSuccessData
import result.hasData

class CaseFetcherViewModel(
    caseService: CaseController,
    private val useCases: CaseFetcherViewModelUseCases,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    override val messageQueue = ChatSelectionListener()
    /**
     * Returns the same queue instance as messageQueue.
     */
    val stateHolder get() = messageQueue

    /** The chat room starts its view models with this, once its observers are attached. */
    fun start() = release()
    val loadingState = SimpleProgressIndicator()
    val caseIdentifierResult = LiveEvent<String>()
    val refreshEvent = LiveEvent<Unit>()
    val dismissEvent = LiveEvent<Unit>()

    override val messageFactory: UiMessageFactory get() {
        return messageBuilder
    }

    override fun onRelease() = cancel()

    fun openCase(caseIdentifier: String) {
        viewModelScope.launch {
            loadingState.show()
            val result = useCases.fetchCase.getCase(caseIdentifier)
            if (result.hasData)
                caseIdentifierResult.value = result.getSuccessData().id
            else if ((result as Result2.Error).errorCode == 71)
                postMessage(
                    UiMessage(
                        1,
                        R.string.user_modification_unauthorized,
                        UiMessage.Priority.HIGH,
                        null,
                        null,
                        null,
                        true,
                        null,
                        null
                    )
                )
            else showErrorCode(-1)
            // Runs after all three branches, so the indicator is hidden whether the id was
            // published or an error was shown.
            loadingState.hide()
        }
    }
}
