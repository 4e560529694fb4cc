/*
 * Holds the state of a medical record search: tenant, search type kept in the inherited message,
 * optional start and end dates, and a LiveData list of results.
 */
package app.examdate.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.prirevia.xmpp.exam.IMedicalRecord
import jp.co.prirevia.xmpp.exam.IPatientDetail
import alneno.AlneNoViewModel

class MedicalRecordSearchViewModel constructor(
    tenantId: String,
    searchType: String,
    startMillis: Long,
    endMillis: Long,
    patientDetail: IPatientDetail
) : AlneNoViewModel(patientDetail) {

    val tenantId: String
    internal val mutableMedicalRecords: MutableLiveData<List<IMedicalRecord>>
    val medicalRecords: LiveData<List<IMedicalRecord>>

    init {
        this.tenantId = tenantId
        this.message = searchType
        // The model starts out marked as submitting.
        this.submitting = true
        // A zero or negative millis value leaves that date unset.
        if (startMillis > 0) {
            startDate.value = Date().also { it.time = startMillis }
        }
        if (endMillis > 0) {
            endDate.value = Date().also { it.time = endMillis }
        }
        // Results are written only through the internal mutable field, and medicalRecords exposes
        // the same object as read-only LiveData.
        mutableMedicalRecords = MutableLiveData()
        medicalRecords = mutableMedicalRecords
    }

    internal val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
}
