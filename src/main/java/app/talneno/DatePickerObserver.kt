/*
 * Opens a DatePickerDialog each time a date is emitted, preset to that date, or to the current
 * date when the emission is null. DateSetListener receives the chosen day and is also given the
 * same initial date.
 */
package app.talneno

import android.app.DatePickerDialog
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Date
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment

internal class DatePickerObserver(private val owner: CaseTimestampRegistrationFragment) :
    Observer<Date?> {
    override fun onChanged(initialDate: Date?) {
        val c = Calendar.getInstance()

        if (initialDate != null)
            c.timeInMillis = initialDate.time

        DatePickerDialog(
            owner.requireContext(),
            DateSetListener(owner, initialDate),
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        ).show()
    }
}
