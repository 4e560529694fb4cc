/*
 * Holds the case id and the use cases for updating case information. As soon as it is constructed,
 * it launches populateCaseFields from CaseFormViewModel on viewModelScope.
 */
package jp.co.prirevia.join.presentation.evmeria.update

import androidx.lifecycle.viewModelScope
import caseinfo2.CaseInfoUpdateViewModelUseCases
import jp.co.prirevia.join.presentation.evmeria.common.CaseFormViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CaseInfoUpdateViewModel(
    val caseId: String,
    val useCases: CaseInfoUpdateViewModelUseCases
) : CaseFormViewModel() {

    /**
     * Starts as false and is exposed to observers read-only through state.
     */
    internal val mutableState = MutableStateFlow(false)
    val state = mutableState.asStateFlow()

    init {
        populateFields()
    }

    private fun populateFields() {
        viewModelScope.launch {
            populateCaseFields()
        }
    }
}
