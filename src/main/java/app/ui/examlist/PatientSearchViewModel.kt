package app.ui.examlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import jp.co.prirevia.xmpp.exam.IPatientDetail

/**
 * Holds a patient search's criteria and tenant, which are fixed at construction. It also holds the
 * streams a search screen observes: the result list, plus one-shot LiveEvents for message ids,
 * errors, back and retry. Results are written through patientDetailsData and read through the
 * read-only patientDetails.
 */
class PatientSearchViewModel(familyName: String, givenName: String, patientId: String, tenantId: String) : ScopedViewModel() {
    val familyName: String
    val givenName: String
    val patientId: String

    val patientDetailsData = MutableLiveData<List<IPatientDetail>>()
    val patientDetails: LiveData<List<IPatientDetail>> = patientDetailsData
    val errorMessageId = LiveEvent<Int>()
    val error = LiveEvent<Exception?>()
    val backEvent = LiveEvent<Unit>()
    val retryEvent = LiveEvent<Unit>()
    val tenantId: String

    init {
        this.familyName = familyName
        this.givenName = givenName
        this.patientId = patientId
        this.tenantId = tenantId
    }
}
