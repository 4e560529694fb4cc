/*
 * Builds MedicalRecordSearchViewModel from injected named values, passing them to the constructor
 * in the order tenant, search type, start, end, patient detail.
 */
package app.examdate.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.xmpp.exam.IPatientDetail

class MedicalRecordSearchViewModelFactory @Inject constructor(
    @Named("tenantId") private val tenantId: String,
    @Named("searchType") private val searchType: String,
    @Named("startDate") private val startDate: Long,
    @Named("endDate") private val endDate: Long,
    @Named("patientDetail") private val patientDetail: IPatientDetail
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact MedicalRecordSearchViewModel class is accepted, and subclasses or any
        // other ViewModel fall through to the AssertionError, so a provider using this factory can
        // serve only this one model.
        if (modelClass == MedicalRecordSearchViewModel::class.java) {
            return MedicalRecordSearchViewModel(
                tenantId, searchType, startDate, endDate, patientDetail
            ) as T
        }
        throw AssertionError("Unsupported class.")
    }
}
