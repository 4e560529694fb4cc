/*
 * Holds the observable UI state of timestamp registration: the case summary, status code, chosen
 * protocol event and formatted date text.
 */
package app.talneno

import androidx.databinding.ObservableField
import java.text.DateFormat
import java.util.Date
import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent

class CaseTimestampState(
    caseSummary: CaseSummary
) {
    val caseSummary = ObservableField(caseSummary)
    val statusCode = ObservableField<Int>()
    val protocolEvent = ObservableField<EmergencyProtocolEvent>()
    val dateTimeText = ObservableField<String>()

    val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /**
     * This is a plain field rather than an ObservableField, so assigning it notifies no bindings.
     */
    var selectedDate: Date? = null
}
