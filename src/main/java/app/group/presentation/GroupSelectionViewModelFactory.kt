/*
 * Supplies GroupSelectionViewModel to a ViewModelProvider and passes it the injected
 * groups-as-flow use case. A request for any other class throws AssertionError.
 */
package app.group.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase
import jp.co.prirevia.join.presentation.group.selection.GroupSelectionViewModel

class GroupSelectionViewModelFactory @Inject constructor(
    private val getGroupsAsFlowUseCase: GetGroupsAsFlowUseCase
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is accepted, so a subclass of GroupSelectionViewModel is
        // rejected.
        if (modelClass == GroupSelectionViewModel::class.java) {
            return GroupSelectionViewModel(getGroupsAsFlowUseCase) as T
        }
        throw AssertionError("Unsupported class.")
    }
}
