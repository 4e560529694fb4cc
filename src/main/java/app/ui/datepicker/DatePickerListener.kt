package app.ui.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.di.root.ExamDate

/** Captures an [DatePickerDialog.OnDateSetListener] callback in a lambda expression.
 *
 * @param onDateSelected The user-supplied callback that is called after the user selected a date in the [DatePickerDialog].
 */
class DatePickerListener(val onDateSelected: (ExamDate) -> Unit) : DatePickerDialog.OnDateSetListener {

    /**
     * The month is zero-based (0 to 11) as the dialog reports it, and is passed on unchanged.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        onDateSelected(ExamDate(dayOfMonth, month, year))
    }
}
