/*
 * Builds ExamPatientViewModel from the injected error string and use-case bundle; asking this
 * factory for any other ViewModel class throws AssertionError.
 */
package app.presentation.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientViewModel

class ExamPatientViewModelFactory @Inject constructor(
        val errorString: String,
        val useCases: ExamPatientViewModelUseCases
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast to T holds because the branch matches the exact class object requested.
     */
    @Suppress("UNCHECKED_CAST") override fun <T: ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ExamPatientViewModel::class.java -> ExamPatientViewModel(errorString, useCases) as T
        else -> throw AssertionError("Unsupported class.")
    }
}
