/*
 * Creates the search screen's view model from the injected tenant id and patient detail, for use
 * with ViewModelProvider.
 */
package app.exam.datesearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import jp.co.prirevia.xmpp.exam.IPatientDetail

class ExamDateViewModelFactory @Inject constructor(
        val tenantId: String,
        val patientDetail: IPatientDetail
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class is rejected, so the cast below only ever sees an
        // ExamDateSearchViewModel.
        if (modelClass != ExamDateSearchViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        return ExamDateSearchViewModel(tenantId, patientDetail) as T
    }
}
