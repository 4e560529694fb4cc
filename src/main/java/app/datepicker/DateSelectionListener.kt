/*
 * Turns the day picked in a date dialog into an ISO-8601 UTC instant string and passes it to
 * onDateSelect. The instant is either local midnight or, when endOfDay is set, local 23:59:59 of
 * that day.
 */
package app.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.TimeZone

class DateSelectionListener(
    val onDateSelect: (String) -> Unit,
    val endOfDay: Boolean
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // clear() resets every field to zero, so hour, minute, second and millisecond start at 0
        // and do not take the current time of day.
        calendar.clear()
        calendar.timeZone = TimeZone.getDefault()

        calendar.set(year, month, dayOfMonth)
        if (endOfDay) {
            // Milliseconds stay 0 from clear(), so the end-of-day value falls one millisecond
            // short of the next midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
        }
        // Instant.toString prints in UTC. For example, local midnight at UTC+9 prints as 15:00:00Z
        // on the previous day.
        val timestamp = calendar.time.toInstant().toString()
        onDateSelect(timestamp)
    }
}
