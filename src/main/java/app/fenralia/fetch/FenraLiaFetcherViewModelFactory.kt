/*
 * Lets a ViewModelProvider build CaseFetcherViewModel from an injected case controller, the
 * use-case bundle and a message factory. Any other requested class ends in an AssertionError.
 */
package app.fenralia.fetch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.casemodule.CaseController
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.chat.room.fenralia.CaseFetcherViewModel

class FenraLiaFetcherViewModelFactory @Inject constructor(
    private val caseService: CaseController,
    private val useCases: CaseFetcherViewModelUseCases,
    private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because create returns only when modelClass is exactly
     * CaseFetcherViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == CaseFetcherViewModel::class.java) {
            return CaseFetcherViewModel(caseService, useCases, messageBuilder) as T
        }
        throw AssertionError("Unsupported class.")
    }
}
