/*
 * Both fetches take string parameters, block rather than suspend, and return VisitSummary inside
 * Outcome.
 */
package medicalrecord

import app.error.Outcome
import patient2.VisitSummary

interface MedicalRecordSource {
    fun fetchMedicalRecords(params: Map<String, String>): Outcome<VisitSummary>
    fun fetchExamDetails(params: Map<String, String>): Outcome<VisitSummary>
}
