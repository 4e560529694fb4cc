/*
 * Builds CaseCreationViewModel for a ViewModelProvider, passing in the injected group id and
 * use-case bundle so the view model itself needs no injection.
 */
package app.casecreation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationViewModel

class CaseCreationViewModelFactory @Inject constructor(
    @Named("group_id") private val groupId: String,
    private val useCases: CaseCreationViewModelUseCases
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact CaseCreationViewModel class matches, so any other class, even a subclass,
        // throws and the unchecked cast never runs on it.
        return when (modelClass) {
            CaseCreationViewModel::class.java -> {
                CaseCreationViewModel(groupId, useCases)
            }
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
