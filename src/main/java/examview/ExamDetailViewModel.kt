/*
 * Holds one exam-detail screen's fixed arguments and its LiveData. The screen puts the exam
 * service's answer into serviceInfo and then calls hideLoading, which merges that answer with the
 * patient detail into the ExamDetails header. buildEntries turns the same arguments into that
 * service's request map, and the three events carry one-off signals to observers.
 */
package examview

import android.content.Intent
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import jp.co.prirevia.join.presentation.exam.details.ExamDetailTypes
import jp.co.prirevia.xmpp.exam.IMedicalRecord
import jp.co.prirevia.xmpp.exam.IPatientDetail
import medicalrecord.ExamDetails
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import patient2.VisitSummary
import app.ui.DateFormatter

/**
 *   ViewModelクラス
 *      表示に最低限必要となる項目を保持
 */
internal class ExamDetailViewModel(
    val examType: ExamDetailTypes,
    val patientDetail: IPatientDetail?,
    val medicalRecord: IMedicalRecord?,
    val tenantId: String,
    val examTypeValue: String,
    val examTypeReadable: String,
    val shareId: String,
    val patientId: String,
    val gender: String
) : ScopedViewModel() {

    private val _examHeader: MutableLiveData<ExamDetails> = MutableLiveData()
    /**
     * The public and private names refer to the same MutableLiveData, so outside code can set the
     * header too; the same holds for serviceInfo and launchIntent.
     */
    val examHeader: MutableLiveData<ExamDetails> = _examHeader

    private val _serviceInfo: MutableLiveData<VisitSummary> = MutableLiveData()
    val serviceInfo: MutableLiveData<VisitSummary> = _serviceInfo

    private val _launchIntent: MutableLiveData<Intent> = MutableLiveData()
    val launchIntent: MutableLiveData<Intent> = _launchIntent

    val messageEvent: LiveEvent<Int> = LiveEvent()

    val navigationEvent: LiveEvent<Int> = LiveEvent()

    val errorEvent: LiveEvent<Exception> = LiveEvent()

    /** The exam's lab tests or prescriptions, as the exam service answered them (the screen sets them). */
    val serviceInfoData: MutableLiveData<VisitSummary> get() = _serviceInfo

    /** The share-to-chat intent (the send button sets it). */
    val launchIntentData: MutableLiveData<Intent> get() = _launchIntent

    /** The query of the exam service for this exam. */
    fun buildEntries(): Map<String, String> = buildRequestParams(this)

    /** The results are in: the header is built from them (hospital, service time) and the patient. */
    fun hideLoading() = loadExamHeader(this)

    /**
     * Per its annotation this must run on the main thread; it touches only messageEvent and leaves
     * the other data and events as they are.
     */
    @MainThread
    override fun onRelease() {
        messageEvent.setValue(null)
    }

    companion object {

        /**
         * Each key is added only when its value is non-empty, so absent fields are left out rather
         * than sent blank. Example: no medical record, no patient detail, tenantId "t1" and
         * shareId "" give {tenantid=t1}. A HashMap keeps no key order.
         */
        @MainThread
        fun buildRequestParams(viewModel: ExamDetailViewModel): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            val medicalRecord: IMedicalRecord? = viewModel.medicalRecord
            if (medicalRecord != null) {
                if (medicalRecord.getRepositoryUniqueId().isNotEmpty()) {
                    map["repositoryuniqueid"] = medicalRecord.getRepositoryUniqueId()
                }
                if (medicalRecord.getDocumentUniqueId().isNotEmpty()) {
                    map["documentuniqueid"] = medicalRecord.getDocumentUniqueId()
                }
                if (medicalRecord.getServiceStartTime().isNotEmpty()) {
                    map["servicestarttime"] = medicalRecord.getServiceStartTime()
                }
            }
            if (viewModel.tenantId.isNotEmpty()) {
                map["tenantid"] = viewModel.tenantId
            }
            val patientDetail: IPatientDetail? = viewModel.patientDetail
            if (patientDetail != null) {
                // The patientid key comes only from patientDetail; the view model's own patientId
                // is not a fallback here, unlike in loadExamHeader.
                val patientId: String? = patientDetail.getPatientId()
                if (!patientId.isNullOrEmpty()) {
                    map.put("patientid", patientId)
                }
            }
            if (viewModel.shareId.isNotEmpty()) {
                map["shareid"] = viewModel.shareId
            }
            return map
        }

        /**
         * Reads serviceInfo's current value once, so it must run after the service answer is set.
         * Before that, the hospital is null and the service time is formatted from an empty
         * string.
         */
        @MainThread
        fun loadExamHeader(viewModel: ExamDetailViewModel) {
            val service: VisitSummary? = viewModel.serviceInfo.value
            val patient: IPatientDetail? = viewModel.patientDetail
            val target: MutableLiveData<ExamDetails> = viewModel._examHeader
            // Names are always joined with one space: family "X" with a null given name gives "X
            // ", and no patient gives " ". Patient ID and gender fall back to the view model's own
            // values.
            val model =
                ExamDetails(
                    service?.getHospitalName(),
                    patient?.getPatientId() ?: viewModel.patientId,
                    (patient?.getFamilyName() ?: "") + " " + (patient?.getGivenName() ?: ""),
                    (patient?.getFamilyNameKana() ?: "") + " " + (patient?.getGivenNameKana() ?: ""),
                    DateFormatter.formatCompactDate(patient?.getBirthTime() ?: ""),
                    patient?.getGender() ?: viewModel.gender,
                    viewModel.examTypeReadable,
                    DateFormatter.formatCompactDate(service?.getServiceStartTime() ?: "")
                )
            target.setValue(model)
        }
    }
}
