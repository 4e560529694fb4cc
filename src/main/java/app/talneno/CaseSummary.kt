package app.talneno

import casehelper.CaseFormatter
import java.text.DateFormat
import jp.co.prirevia.join.presentation.cases.DateFormatProvider
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Values are captured at construction and do not follow later changes to case.
 */
class CaseSummary(case: EmgCase) : DateFormatProvider {
    /**
     * Declared first so it is set before formatTimestamp(this, case) reads it below.
     */
    override val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    val age = case.age
    val status = CaseFormatter.getProtocolDescription(case)
    val description = CaseFormatter.formatTimestamp(this, case)
    val patientId = case.patientId
    val emgType = CaseFormatter.getSexDescription(case)
    val tenantName = case.tenantName
}
