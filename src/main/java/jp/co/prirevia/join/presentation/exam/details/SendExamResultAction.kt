/*
 * Click action for the send button: it builds query entries from the current patient and medical
 * record and publishes them as an Intent through the view model.
 */
package jp.co.prirevia.join.presentation.exam.details

import android.content.Intent

class SendExamResultAction(
    private val fragment: ExamDetailsFragment
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        val patient = vm.patientDetail
        val mr = vm.medicalRecord

        // If the patient or the record is null, nothing is published.
        if (patient != null && mr != null) {
            val entries: HashMap<String, String> = hashMapOf(
                "tenantid" to vm.tenantId,
                "patientid" to patient.patientId,
                "type" to vm.examTypeValue,
                "servicestarttime" to mr.serviceStartTime,
                "repositoryuniqueid" to mr.repositoryUniqueId,
                "documentuniqueid" to mr.documentUniqueId
            )

            // Setting launchIntentData hands the Intent to its observers. The HashMap travels as a
            // Serializable extra under "entries".
            vm.launchIntentData.value =
                Intent().putExtra("entries", entries).putExtra("gender", patient.gender)
        }
    }
}
