/*
 * Takes display values from an EmgCase once, at construction, and uses CaseFormatter to derive the
 * status, description and type text.
 */
package app.talneno

import casehelper.CaseFormatter
import java.text.DateFormat
import jp.co.prirevia.join.presentation.cases.DateFormatProvider
import jp.co.prirevia.joindatabase.model.EmgCase

class CaseSummary(case: EmgCase) : DateFormatProvider {
    override val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    @JvmField val age = case.age
    @JvmField val status = CaseFormatter.getProtocolDescription(case)
    /**
     * This object is passed as the DateFormatProvider, so dateFormat must stay declared above this
     * line to be initialized before formatTimestamp reads it.
     */
    @JvmField val description = CaseFormatter.formatTimestamp(this, case)
    @JvmField val patientId = case.patientId
    @JvmField val emgType = CaseFormatter.getSexDescription(case)
    @JvmField val tenantName = case.tenantName
}
