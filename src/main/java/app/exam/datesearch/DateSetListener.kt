/*
 * Handles a date chosen in the picker for either the start or the end of the search range. It
 * merges the new date with the view model's current range and swaps the two ends if the end would
 * come before the start. It then writes each non-null end back to the view model, along with its
 * formatted text.
 */
package app.exam.datesearch

import android.app.DatePickerDialog
import android.widget.DatePicker

import java.util.Date
import java.util.GregorianCalendar

class DateSetListener(
    private val fragment: ExamDateSearchFragment,
    private val targetDate: String
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, yearOfYear: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based in both DatePicker and GregorianCalendar, so it passes through
        // unchanged; the resulting time is midnight local time.
        var newDate: Date? = GregorianCalendar(yearOfYear, monthOfYear, dayOfMonth).time
        with(fragment.viewModel) {
            val startDate = formattedStartDate.value
            val endDate = formattedEndDate.value
            var sortedStartDate = startDate
            var sortedEndDate = endDate
            // A targetDate other than these two keys leaves both ends as they were, so only the
            // current values are written back.
            when (targetDate) {
                "startDate" -> sortedStartDate = newDate
                "endDate" -> sortedEndDate = newDate
            }

            if (sortedStartDate != null && sortedEndDate != null) {
                // Example: start is 10 March and the user picks 5 March as the end; the ends swap,
                // giving start 5 March and end 10 March, with newDate reused as the temporary.
                if (sortedEndDate.before(sortedStartDate)) {
                    newDate = sortedEndDate
                    sortedEndDate = sortedStartDate
                    sortedStartDate = newDate
                }
            }
            if (sortedStartDate != null) {
                // this. is required because the local startDate shadows the view model's property
                // of the same name.
                this.startDate.value = sortedStartDate
                startDateText.set(dateFormat.format(sortedStartDate))
            }
            if (sortedEndDate != null) {
                this.endDate.value = sortedEndDate
                endDateText.set(dateFormat.format(sortedEndDate))
            }
        }
    }

}
