/*
 * Sends XMPP IQ requests for emergency cases, patient data and biomonitor data, and turns the
 * replies into app-level lists and summaries. Every method first calls waitForConnection, casts
 * the result to XmppSessionManager and picks one of three handlers. trackerHandler serves case
 * lists, status updates, saving and history; examHandler serves the request-map-driven patient
 * queries; mferHandler serves tenant-keyed monitor lookups. Each method builds its element through
 * AnnotationParserUtility.getInstanceForIq, addresses it to that handler's jid, fills its fields
 * and sends it on the handler's connection. Only getEmgCases and saveCase also write cases to
 * local storage, through EmgCaseSaver.
 */
package app.messaging

import android.content.Context
import animation.factory.EmgCaseMapper
import app.messages.sync.EmgCaseSaver
import app.messages.sync.NetworkSessionManager
import app.xmpp3.XmppSessionManager
import vu.DateTimeElement
import vu.DatesElement
import vu.MonitorsElement
import vu.ScopedElement
import vu.TargetDateScopedElement
import vu.TenantElement
import vu.TimesElement
import vu.UrlElement
import exam.ExamQueryRequestElement as MedicalRecordsRequest
import exam.ExamQueryResponseElement as MedicalRecordsResponse
import app.chat.action.IqRequestBase as PatientDetailsRequest
import app.chat.action.IqResponseBase as PatientDetailsResponse
import app.chat.action.PrescriptionsRequestIq as PatientInfoRequest
import exam.PrescriptionsResponseBase as PatientInfoResponse
import exam.XcaRetrieveRequestBase as PatientSummaryRequest
import exam.XcaRetrieveResponseBase as PatientSummaryResponse
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.annotation.generated.AnnotationParserUtility
import logging.Logger
import patient.LocationRecord
import patient2.PatientVisitImpl
import patient2.ServiceStartTimeComparator
import patient2.VisitSummary
import patient2.VisitSummaryImpl
import patient2.PatientIdComparator
import xmpp.element.CaseActionElement
import xmpp.element.CaseGroupActionElement
import xmpp.element.CasesElement
import xmpp.element.ErCaseElement
import xmpp.element.EventsElement
import xmpp.element.PatientInfoElement
import xmpp.element.PlainElement
import java.util.Collections
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor
import jp.co.prirevia.xmpp.biomonitor.IBiomonitorTime
import jp.co.prirevia.xmpp.exam.IMedicalRecord
import jp.co.prirevia.xmpp.exam.IPatientDetail

/**
 * If waitForConnection returns anything other than an XmppSessionManager, the cast in each method
 * throws ClassCastException. The class is open but every override is final, so subclasses can add
 * members but cannot change these calls.
 */
internal open class XmppEmergencyClient(context: Context, sessionManager: NetworkSessionManager, logger: Logger) :
    ChatMessageSender(context, sessionManager, logger), XmppCaseService, XmppQueries {
    /**
     * Requests the case list with a bare PlainElement sent to the tracker and maps each case to
     * EmgCase in reply order. Only after all cases are mapped does it save them one by one, so a
     * mapping failure throws before any case from this reply is saved. The returned list is the
     * same list that was saved.
     */
    @Throws(XmppException::class)
    final override fun getEmgCases(): List<EmgCase> {
        val trackerHandler = (waitForConnection() as XmppSessionManager).trackerHandler
        val plainElement = AnnotationParserUtility.getInstanceForIq(PlainElement::class.java)
        plainElement.to = trackerHandler.jid
        val casesElement = trackerHandler.connection.sendRequest(plainElement, CasesElement::class.java)
        val casesIterator = casesElement.cases
        val emgCases = ArrayList<EmgCase>(casesIterator.size)
        for (case in casesIterator) {
            emgCases.add(EmgCaseMapper.toEmgCase(case))
        }
        emgCases.forEach(EmgCaseSaver::save)
        return emgCases
    }

    /**
     * Fills the request element from the caller's map. It then copies the reply's suppliers into a
     * new list and sorts that copy with PatientIdComparator, so the response's own list keeps its
     * order.
     */
    final override fun getPatientDetails(request: Map<String, String>): List<IPatientDetail> {
        val patientHandler = (waitForConnection() as XmppSessionManager).examHandler
        val getPatientDetails = AnnotationParserUtility.getInstanceForIq(PatientDetailsRequest::class.java)
        getPatientDetails.to = patientHandler.jid
        getPatientDetails.initWithMap(request)
        val patientDetailsResponse =
            patientHandler.connection.sendRequest(getPatientDetails, PatientDetailsResponse::class.java)
        val patientInfoSuppliers = ArrayList(patientDetailsResponse.suppliers)
        Collections.sort(patientInfoSuppliers, PatientIdComparator())
        return patientInfoSuppliers
    }

    /**
     * Sends one CaseActionElement naming the group and the case. statusCode goes into code, status
     * into category and statusTime into timeStamp. Nothing from the CaseGroupActionElement reply
     * is returned or stored locally.
     */
    @Throws(XmppException::class)
    final override fun updateCaseStatus(
        groupId: String, emgCaseId: String, statusCode: Int, status: Int, statusTime: Long
    ) {
        val trackerHandler = (waitForConnection() as XmppSessionManager).trackerHandler
        val caseItem =
            AnnotationParserUtility.getInstanceForIq(CaseActionElement::class.java)
        caseItem.groupId = groupId
        caseItem.caseId = emgCaseId
        caseItem.code = statusCode
        caseItem.category = status
        caseItem.timeStamp = statusTime
        caseItem.to = trackerHandler.jid
        trackerHandler.connection.sendRequest(caseItem, CaseGroupActionElement::class.java)
    }

    /**
     * Builds one row per prescription, in rxe order, from medicine, giveAmount, dosage and
     * quantity. The last argument is false, the flag that getPatientSummary sets true only on its
     * group header rows. An empty rxe gives a summary with no rows but still carries the hospital
     * name and service start time.
     */
    final override fun getPatientInfo(request: Map<String, String>): VisitSummary {
        val patientHandler = (waitForConnection() as XmppSessionManager).examHandler
        val getPatientDetails = AnnotationParserUtility.getInstanceForIq(PatientInfoRequest::class.java)
        getPatientDetails.to = patientHandler.jid
        getPatientDetails.initWithMap(request)
        val patientInfoResponse =
            patientHandler.connection.sendRequest(getPatientDetails, PatientInfoResponse::class.java)
        val rows = ArrayList<PatientVisitImpl>()
        for (prescription in patientInfoResponse.rxe) {
            rows.add(
                PatientVisitImpl(
                    prescription.medicine,
                    prescription.giveAmount,
                    prescription.dosage,
                    prescription.quantity,
                    false
                )
            )
        }
        return VisitSummaryImpl(patientInfoResponse.hospitalName, patientInfoResponse.serviceStartTime, rows)
    }

    /**
     * Sends the tenant and life scope in a ScopedElement and returns the reply's dates list as it
     * stands. Unlike getPatientDetails and getMedicalRecords, it neither copies nor sorts the
     * list.
     */
    final override fun getMedicalRecordIds(tenantId: String, lifeScopeId: String): List<String> {
        val medicalRecordHandler = (waitForConnection() as XmppSessionManager).mferHandler
        val monitorId = AnnotationParserUtility.getInstanceForIq(ScopedElement::class.java)
        monitorId.to = medicalRecordHandler.jid
        monitorId.tenantId = tenantId
        monitorId.lifeScopeId = lifeScopeId
        val medicalRecordIdsResponse =
            medicalRecordHandler.connection.sendRequest(monitorId, DatesElement::class.java)
        return medicalRecordIdsResponse.dates
    }

    /**
     * The month argument is sent in the element's date field and time in its time field. The
     * result is the url string from the UrlElement reply.
     */
    final override fun getBiomonitorValue(
        tenantId: String,
        lifeScopeId: String,
        month: String,
        time: String
    ): String {
        val medicalRecordHandler = (waitForConnection() as XmppSessionManager).mferHandler
        val medicalRecordRequest = AnnotationParserUtility.getInstanceForIq(DateTimeElement::class.java)
        medicalRecordRequest.to = medicalRecordHandler.jid
        medicalRecordRequest.tenantId = tenantId
        medicalRecordRequest.lifeScopeId = lifeScopeId
        medicalRecordRequest.date = month
        medicalRecordRequest.time = time
        val medicalRecordImageResponse =
            medicalRecordHandler.connection.sendRequest(medicalRecordRequest, UrlElement::class.java)
        return medicalRecordImageResponse.url
    }

    /**
     * Sends the case's patient data to the tracker with sendIq, which, unlike the other methods,
     * is given no reply type. It then waits for the connection again, fetches the case by
     * emgCaseId and saves the mapped result, so local storage holds what fetchCaseDetail returned
     * rather than ec itself. The groupId parameter becomes hostGroupId, while ec.groupId fills
     * groupId.
     */
    @Throws(XmppException::class)
    final override fun saveCase(ec: EmgCase, groupId: String) {
        val trackerHandler = (waitForConnection() as XmppSessionManager).trackerHandler
        val emgCaseId = ec.emgCaseId
        val tenantId = ec.tenantId
        val tenantName = ec.tenantName
        val ecGroupId = ec.groupId
        val ecGroupName = ec.groupName
        val patientId = ec.patientId
        val type = ec.emgType
        val sexLong = ec.sex
        // sex is turned into a string here and parsed back to Long below. For sex 3 the string is
        // "3" and the parsed value is 3L; null stays null.
        val sex = if (sexLong != null) ec.sex.toString() else null
        val weight = ec.weight
        val age = ec.age
        val patientType = ec.patientType
        val nihss = ec.nihss
        val contact = ec.contact
        val onSet = ec.onSet
        val timestamp = ec.timestamp
        val patientInfo =
            AnnotationParserUtility.getInstanceForIq(PatientInfoElement::class.java)

        patientInfo.caseId = emgCaseId
        patientInfo.tenantId = tenantId
        patientInfo.tenantName = tenantName
        patientInfo.groupId = ecGroupId
        patientInfo.patientId = patientId
        patientInfo.emCaseType = type
        // If the string form of sex is not a whole number, the save stops with XmppException
        // before anything is sent.
        try {
            patientInfo.sex = if (sex != null) java.lang.Long.valueOf(sex) else null
        } catch (e: NumberFormatException) {
            throw XmppException("Invalid emergency case definition.")
        }

        patientInfo.weight = weight
        patientInfo.age = age
        patientInfo.patientType = patientType
        patientInfo.nihss = nihss
        patientInfo.contact = contact
        patientInfo.onSet = onSet
        patientInfo.hostGroupId = groupId
        patientInfo.to = trackerHandler.jid
        trackerHandler.connection.sendIq(patientInfo)
        val item = ec.emgCaseId
        // This runs only after sendIq has returned, so the detail is fetched after the case data
        // was handed to the connection.
        val updatedCase = (waitForConnection() as XmppSessionManager).fetchCaseDetail(item)
        EmgCaseSaver.save(EmgCaseMapper.toEmgCase(updatedCase))
    }

    /**
     * Lists the monitors for one tenant; unlike the other mferHandler queries, only tenantId is
     * set.
     */
    final override fun getBiomonitors(tenantId: String): List<IBiomonitor> {
        val medicalRecordHandler = (waitForConnection() as XmppSessionManager).mferHandler
        val mferRequest = AnnotationParserUtility.getInstanceForIq(TenantElement::class.java)
        mferRequest.to = medicalRecordHandler.jid
        mferRequest.tenantId = tenantId
        val response =
            medicalRecordHandler.connection.sendRequest(mferRequest, MonitorsElement::class.java)
        return response.monitors
    }

    /**
     * emgCaseId is sent as lifeScopeId and month as targetDate, so the case id takes the
     * life-scope role that getMedicalRecordIds gives to its lifeScopeId argument.
     */
    final override fun getBiomonitorTimes(tenantId: String, emgCaseId: String, month: String): List<IBiomonitorTime> {
        val medicalRecordHandler = (waitForConnection() as XmppSessionManager).mferHandler
        val mferRequest = AnnotationParserUtility.getInstanceForIq(TargetDateScopedElement::class.java)
        mferRequest.to = medicalRecordHandler.jid
        mferRequest.tenantId = tenantId
        mferRequest.lifeScopeId = emgCaseId
        mferRequest.targetDate = month
        val response =
            medicalRecordHandler.connection.sendRequest(mferRequest, TimesElement::class.java)
        return response.times
    }

    /**
     * Flattens grouped lab results into a single row list. Each group adds a header row flagged
     * true, with empty value, range and unit, followed by one row per obx observation in order. A
     * group with no observations still adds its header.
     */
    final override fun getPatientSummary(request: Map<String, String>): VisitSummary {
        val patientHandler = (waitForConnection() as XmppSessionManager).examHandler
        val getLabs = AnnotationParserUtility.getInstanceForIq(PatientSummaryRequest::class.java)
        getLabs.to = patientHandler.jid
        getLabs.initWithMap(request)
        val patientSummaryResponse =
            patientHandler.connection.sendRequest(getLabs, PatientSummaryResponse::class.java)
        val rows = ArrayList<PatientVisitImpl>()
        for (group in patientSummaryResponse.group) {
            // Header row for the laboratory group, followed by its observations
            rows.add(PatientVisitImpl(group.laboratoryGroup, "", "", "", true))
            for (observation in group.obx) {
                // The value and the abnormal flags are joined with one space. Value "7.2" with
                // flags "H" gives "7.2 H", and empty flags give "7.2 " with a trailing space.
                rows.add(
                    PatientVisitImpl(
                        observation.item,
                        "${observation.value} ${observation.abnormalFlags}",
                        observation.refrange,
                        observation.unit,
                        false
                    )
                )
            }
        }
        return VisitSummaryImpl(
            patientSummaryResponse.hospitalName,
            patientSummaryResponse.serviceStartTime,
            rows
        )
    }

    /**
     * Requests one case's events through ErCaseElement and copies them, in reply order, into a new
     * list sized to the reply, so the caller does not share the response's list.
     */
    @Throws(XmppException::class)
    final override fun getCaseHistory(caseId: String): List<LocationRecord> {
        val trackerHandler = (waitForConnection() as XmppSessionManager).trackerHandler
        val caseHistoryRequest =
            AnnotationParserUtility.getInstanceForIq(ErCaseElement::class.java)
        caseHistoryRequest.to = trackerHandler.jid
        caseHistoryRequest.setERcaseId(caseId)
        val eventsResponse =
            trackerHandler.connection.sendRequest(caseHistoryRequest, EventsElement::class.java)
        val records = eventsResponse.events
        val result = ArrayList<LocationRecord>(records.size)
        result.addAll(records)
        return result
    }

    /**
     * Copies the reply's exams and sorts the copy with ServiceStartTimeComparator before returning
     * it, leaving the response's list in server order.
     */
    final override fun getMedicalRecords(request: Map<String, String>): List<IMedicalRecord> {
        val patientHandler = (waitForConnection() as XmppSessionManager).examHandler
        val getMedicalRecords = AnnotationParserUtility.getInstanceForIq(MedicalRecordsRequest::class.java)
        getMedicalRecords.to = patientHandler.jid
        getMedicalRecords.initWithMap(request)
        val medicalRecordsResponse =
            patientHandler.connection.sendRequest(getMedicalRecords, MedicalRecordsResponse::class.java)
        val visitSummaries = ArrayList(medicalRecordsResponse.exams)
        Collections.sort(visitSummaries, ServiceStartTimeComparator())
        return visitSummaries
    }
}
