/*
 * Builds AddUpdateStepViewModel from a SavedStateHandle drawn from the creation extras, together
 * with the injected case id and use-case bundle. Requests for any other class are refused.
 */
package app.evmeria.addupdatestep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.evmeria.addupdatestep.AddUpdateStepViewModel

/** [ViewModelProvider.Factory] that injects the case id [String] and the necessary use cases into the
 * [AddUpdateStepViewModel]. */
class AddUpdateStepViewModelFactory @Inject constructor(
    @Named("case_id") private val caseId: String,
    private val useCases: AddUpdateStepViewModelUseCases
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The handle is created before the class check, so it is made even when the request is
        // then rejected; a failure here surfaces before the class is examined.
        val savedStateHandle = extras.createSavedStateHandle()
        if (modelClass == AddUpdateStepViewModel::class.java) {
            return AddUpdateStepViewModel(savedStateHandle, caseId, useCases) as T
        }
        // Exact equality means subclasses of AddUpdateStepViewModel also end here.
        throw AssertionError("Unsupported class.")
    }
}
