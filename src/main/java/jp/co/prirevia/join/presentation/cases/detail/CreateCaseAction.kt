/*
 * Registers the form as a new case: it builds a CaseRegistration from formState, sends it on a
 * background thread, and maps the result onto eventHandler or onto a message. The loading flag and
 * the progress indicator are switched on first and restored at the end, on both success and
 * failure.
 */
package jp.co.prirevia.join.presentation.cases.detail

import app.cases3.ApiErrorMapper
import app.cases5.CaseRegistration
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.model.UiMessage

internal class CreateCaseAction(private val viewModel: CaseDetailViewModel) {

	suspend operator fun invoke() {
		viewModel.eventHandler.setLoading(false)
		viewModel.progressIndicator.show()

		val ec = viewModel.formState.toEmgCase()
		var errorNum = -1
		var resId = R.string.unkown_error

		val result = runInBackground(null) {
			val tid = ec.tenantId
			// Keeps the part before the first "@", so "abc@host" gives "abc"; an id without "@" is
			// sent whole.
			val rid = ec.groupId.split("@").first()
			val pid = ec.patientId
			val withEmgType = listOf("stroke", "heart_disease", "other")
			// Codes past the end of the list fall back to the last name, so 5 gives "other";
			// patient type falls back to the first name instead.
			val etyp = withEmgType.getOrElse(ec.emgType!!.toInt()) { withEmgType.last() }
			val withSex = listOf("male", "female", "unknown", "other")
			val sx = withSex.getOrElse(ec.sex!!.toInt()) { withSex.last() }
			// Text that is not a number, such as "abc", is sent as null.
			val wt = ec.weight.toFloatOrNull()
			val age = ec.age.toIntOrNull()
			val withPtType = listOf("transfer", "in_patient", "ed")
			val ptyp = withPtType.getOrElse(ec.patientType!!.toInt()) { withPtType.first() }
			val scr = ec.nihss
			val onset = ec.onSet
			val contact = ec.contact
			val reg = CaseRegistration(tid, rid, pid, etyp, sx, wt, age, ptyp, scr, onset, contact)
			val conv = ApiErrorMapper()
			conv.toResult(viewModel.apiClient.registerCase(reg))
		}
		if ((result.isSuccess()) && (result.value != null)) {
			viewModel.eventHandler.caseRegistered.value = result.value
		} else {
			// The first detail code picks the message, so 30 shows patient_id_max_error; when
			// there is no code, -1 is used.
			errorNum = result.error.details.firstOrNull() ?: -1
			resId = when (errorNum) {
				-25 -> R.string.you_have_no_permission
				28 -> R.string.score_error
				29 -> R.string.note_error_v3
				30 -> R.string.patient_id_max_error
				31 -> R.string.field_value_too_high
				32 -> R.string.age_error
				else -> R.string.unkown_error
			}

			viewModel.showMessage(viewModel.createMessage(errorNum, resId, UiMessage.Priority.LOW))
		}

		viewModel.progressIndicator.hide()
		viewModel.eventHandler.setLoading(true)
	}

}
