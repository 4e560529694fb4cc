/*
 * Builds AddProtocolViewModel for ViewModelProvider, passing in the injected case id bound under
 * the name case_id and the use-case bundle.
 */
package jp.co.prirevia.join.presentation.evmeria.addprotocol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named

class AddProtocolViewModelFactory @Inject constructor(
    @Named("case_id") private val caseId: String,
    private val useCases: AddProtocolViewModelUseCases
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            // Matches the exact class object, so a subclass or any other type reaches the
            // AssertionError. The unchecked cast holds because the single branch builds the
            // requested class.
            AddProtocolViewModel::class.java -> {
                AddProtocolViewModel(caseId, useCases)
            }
            else -> throw AssertionError("Unsupported class.")
        } as T
}
