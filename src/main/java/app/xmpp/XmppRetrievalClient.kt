package app.xmpp

import app.error.ErrorInfo
import app.error.Outcome
import medicalrecord.MedicalRecordSource
import app.xmpp2.XmppServiceConnector
import patient2.VisitSummary

/**
 * Adapts the XMPP service connector to MedicalRecordSource; each call waits for the binder first.
 */
class XmppRetrievalClient(
    private val xmppClient: XmppServiceConnector
) : MedicalRecordSource {

    /**
     * Queries the bound XMPP service for medical records matching the criteria.
     *
     * @param criteria Parameters used to filter the query.
     * @return The summary, or the error that occurred.
     */
    override fun fetchMedicalRecords(criteria: Map<String, String>): Outcome<VisitSummary> {
        // Exceptions from awaitBinder or the binder call become an ErrorInfo through the
        // connector's errorMapper instead of propagating.
        return try {
            // Error code -32 when no binder is available
            val binder = xmppClient.awaitBinder()
                ?: return Outcome<VisitSummary>(ErrorInfo(-32))

            val summary = binder.getPatientInfo(criteria)
            Outcome<VisitSummary>(summary)
        } catch (e: Exception) {
            Outcome<VisitSummary>(xmppClient.errorMapper.toErrorInfo(e))
        }
    }

    /**
     * Queries the bound XMPP service for exam details matching the criteria.
     *
     * @param criteria Parameters used to filter the query.
     * @return The summary, or the error that occurred.
     */
    override fun fetchExamDetails(criteria: Map<String, String>): Outcome<VisitSummary> {
        return try {
            // Error code -32 when no binder is available
            val binder = xmppClient.awaitBinder()
                ?: return Outcome<VisitSummary>(ErrorInfo(-32))

            // Same flow as fetchMedicalRecords; only the binder method differs, getPatientSummary
            // instead of getPatientInfo.
            val summary = binder.getPatientSummary(criteria)
            Outcome<VisitSummary>(summary)
        } catch (e: Exception) {
            Outcome<VisitSummary>(xmppClient.errorMapper.toErrorInfo(e))
        }
    }
}
