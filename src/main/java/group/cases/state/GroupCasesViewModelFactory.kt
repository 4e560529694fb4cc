/*
 * Builds GroupCasesViewModel instances for ViewModelProvider, passing in the injected group detail
 * use case.
 */
package group.cases.state

import app.usecase.factory.GroupDetailUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class GroupCasesViewModelFactory @Inject constructor(
    private val getGroupByIdUseCase: GroupDetailUseCase
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails fast with an AssertionError, which keeps the unchecked
        // cast below valid.
        if (modelClass != GroupCasesViewModel::class.java) throw AssertionError("Unsupported class.")
        return GroupCasesViewModel(getGroupByIdUseCase) as T
    }
}
