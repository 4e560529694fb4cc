/*
 * Turns an EmgCase's stored codes into display values: a date string from its timestamp, and
 * resource IDs looked up from its protocol and sex codes; each result is null when the field or
 * its lookup is missing.
 */
package casehelper

import java.util.Date
import jp.co.prirevia.join.presentation.cases.DateFormatProvider
import jp.co.prirevia.join.presentation.cases.Sex
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.joindatabase.model.EmgCase

object CaseFormatter {

    // The timestamp is stored in seconds
    fun formatTimestamp(provider: DateFormatProvider, case: EmgCase): String? {
        // The value is widened to Long before multiplying by 1000, so the millisecond product
        // cannot overflow Int.
        return case.timestamp?.let { s -> provider.dateFormat.format(Date(s.toLong() * 1000)) }
    }

    fun getProtocolDescription(case: EmgCase): Int? {
        return case.emgType?.let { EmergencyProtocol.get(it.toInt())?.localisedDescription }
    }

    fun getSexDescription(case: EmgCase): Int? {
        return case.sex?.let { Sex.get(it.toInt())?.localisation }
    }

}
