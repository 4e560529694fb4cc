/*
 * Builds CaseLocationsViewModel for ViewModelProvider from the case id bound under the name
 * case_id and the query use case.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import app.tracking.repository.CaseQueryUseCase

class CaseLocationsViewModelFactory @Inject constructor(
    @Named("case_id") private val caseId: String,
    private val fetchCaseLocationsUseCase: CaseQueryUseCase,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws, so the unchecked cast below only runs for this type.
        if (modelClass != CaseLocationsViewModel::class.java) throw AssertionError("Unsupported class.")

        return CaseLocationsViewModel(
            caseId, fetchCaseLocationsUseCase) as T
    }
}
