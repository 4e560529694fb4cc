package group.cases.state

import app.messages.OneTimeUiEvent
import app.messages.ScopedViewModel
import app.usecase.factory.GroupDetailUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupCasesViewModel(
    private val getGroupByIdUseCase: GroupDetailUseCase
) : ScopedViewModel() {

    /**
     * Starts empty; updateCase keeps at most one entry per code.
     */
    private val cases = MutableStateFlow(listOf<OneTimeUiEvent>())
    val casesFlow = cases.asStateFlow()

    // Replaces the entry with the same code, appending the new one at the end.
    fun updateCase(case: OneTimeUiEvent) {
        // update re-runs this lambda if another caller changed the list meanwhile, so concurrent
        // calls don't lose entries.
        cases.update { list ->
            list.filter { it.code != case.code } + case
        }
    }
}
