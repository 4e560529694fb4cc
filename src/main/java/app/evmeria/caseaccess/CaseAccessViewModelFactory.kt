/*
 * Lets ViewModelProvider build a CaseAccessViewModel from the case ID injected under the name
 * "case_id" and the two case repository objects, passed in constructor order. Any other class
 * throws AssertionError, so the unchecked cast holds.
 */
package app.evmeria.caseaccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.injection.cases.CaseRepositoryHolder
import app.injection.cases.CaseRepositoryWrapper
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.evmeria.caseaccess.CaseAccessViewModel

@Suppress("UNCHECKED_CAST")
class CaseAccessViewModelFactory @Inject constructor(
    @param:Named("case_id") private val caseId: String,
    private val fetchSharedGroupsUseCase: CaseRepositoryWrapper,
    private val deleteShareUseCase: CaseRepositoryHolder
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match is exact, so a subclass is rejected as well.
        if (modelClass != CaseAccessViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        return CaseAccessViewModel(caseId, fetchSharedGroupsUseCase, deleteShareUseCase) as T
    }
}
