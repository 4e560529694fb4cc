/*
 * Applies the time picked after the date picker, combining it with that date and handing the
 * result to the fragment's view model.
 */
package app.cases.detail

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment

class TimePickedListener(
    private val selectedDate: Date,
    private val detailFragment: CaseDetailFragment
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        // Ignores callbacks from a picker that is no longer on screen.
        if (view.isShown) {
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            // Only hour and minute change; seconds and milliseconds stay as in selectedDate, which
            // is midnight when it comes from DatePickedListener.
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            detailFragment.viewModel.setDatetime(calendar.time)
        }
    }

}
