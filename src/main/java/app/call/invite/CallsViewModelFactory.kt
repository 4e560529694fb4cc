/*
 * Lets ViewModelProvider build a CallsViewModel from the two injected repositories. Any other
 * requested class throws AssertionError, which is what keeps the unchecked cast to T sound.
 */
package app.call.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import jp.co.prirevia.join.presentation.call.history.CallsViewModel

@Suppress("UNCHECKED_CAST")
class CallsViewModelFactory @Inject constructor(
    private val callRepository: CallRepository,
    private val callHistoryRepository: CallHistoryRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match is exact, so subclasses of CallsViewModel are rejected too.
        if (modelClass != CallsViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        return CallsViewModel(callRepository, callHistoryRepository) as T
    }
}
