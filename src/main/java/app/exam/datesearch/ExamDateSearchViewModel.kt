/*
 * Search screen state: the tenant id, plus observable start and end date texts that
 * DateSetListener fills using dateFormat, the locale's default date style.
 */
package app.exam.datesearch

import androidx.databinding.ObservableField

import java.text.DateFormat

import jp.co.prirevia.xmpp.exam.IPatientDetail
import alneno.AlneNoViewModel

class ExamDateSearchViewModel(
    val tenantId: String,
    patientDetail: IPatientDetail
) : AlneNoViewModel(patientDetail) {
    @JvmField val startDateText = ObservableField<String>()
    @JvmField val endDateText = ObservableField<String>()
    val dateFormat: DateFormat = DateFormat.getDateInstance()
}
