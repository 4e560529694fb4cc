/*
 * Builds CaseInfoUpdateViewModel for ViewModelProvider, passing the injected case id and use case
 * bundle; requesting any other class throws AssertionError.
 */
package caseinfo2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.join.presentation.evmeria.update.CaseInfoUpdateViewModel
import javax.inject.Inject
import javax.inject.Named

class CaseInfoUpdateViewModelFactory @Inject constructor(
    @Named("case_id")
    private val caseId: String,
    private val useCases: CaseInfoUpdateViewModelUseCases
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when(modelClass) {
            // The unchecked cast holds because this branch matches only when modelClass is exactly
            // this class.
            CaseInfoUpdateViewModel::class.java -> CaseInfoUpdateViewModel(caseId, useCases) as T
            else -> throw AssertionError("Unsupported class.")
        }
}
