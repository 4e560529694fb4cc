package app.talneno

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment

/**
 * Combines the selected Date with the selected Time and passes it to the view model
 **/
internal class TimeSetListener(private val selectedDate: Date, private val owner: CaseTimestampRegistrationFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, min: Int) {

        // Only handle the callback while the picker is shown
        if (view!!.isShown) {
            /*
            * Android handles Date and Time in separate
            * dialogs and we need to unite them here.
            */
            val time = Calendar.getInstance()
            // Keeps the picked date; only the hour and minute are overwritten below.
            time.time = selectedDate
            time[Calendar.HOUR_OF_DAY] = hour
            // Seconds and milliseconds stay as in selectedDate, and they are zero when it was
            // built from a date alone.
            time[Calendar.MINUTE] = min

            owner.viewModel.setTimestampTime(time.time)
        }
    }
}
