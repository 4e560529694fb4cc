package app.talneno

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment

/**
 * Registers the selected Date and prompts the user for the Time
 **/
internal class DateSetListener(private val owner: CaseTimestampRegistrationFragment, private val initialDate: Date?) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Only handle the callback while the picker is shown
        if (view!!.isShown) {
            /*
             * Android handles Date and Time in separate
             * dialogs and we need to unite them here.
             */
            val date = GregorianCalendar(year, month, day).time

            // Current time unless initialDate is given, so the time picker opens at that hour and
            // minute.
            val c = Calendar.getInstance()

            if (initialDate != null)
                c.timeInMillis = initialDate.time

            // The last argument selects 24-hour mode.
            TimePickerDialog(
                owner.requireContext(),
                TimeSetListener(date, owner),
                c[Calendar.HOUR_OF_DAY],
                c[Calendar.MINUTE], true
            ).show()
        }
    }
}
