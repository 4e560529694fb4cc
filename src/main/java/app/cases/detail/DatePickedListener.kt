/*
 * Handles the date picked for the case onset, then opens a 24-hour time picker whose result goes
 * to TimePickedListener together with the picked date.
 */
package app.cases.detail

import android.app.TimePickerDialog
import android.widget.DatePicker
import android.app.DatePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment

class DatePickedListener(
    private val detailFragment: CaseDetailFragment,
    private val selectedDate: Date?
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Ignores callbacks from a picker that is no longer on screen.
        if (view.isShown) {
            // Midnight of the picked day in the default time zone; the month is zero-based as the
            // picker delivers it.
            val calendar = GregorianCalendar(year, month, day)
            val date = calendar.time
            // Nothing happens once the fragment is detached and has no context.
            detailFragment.context?.let {
                val presetTime = Calendar.getInstance()
                // The time picker starts at the earlier onset's hour and minute if one exists,
                // otherwise at the current time.
                selectedDate?.let { presetTime.timeInMillis = it.time }
                val hour = presetTime.get(Calendar.HOUR_OF_DAY)
                val minute = presetTime.get(Calendar.MINUTE)
                val dialog = TimePickerDialog(it, TimePickedListener(date, detailFragment), hour, minute, true)
                dialog.show()
            }
        }
    }

}
