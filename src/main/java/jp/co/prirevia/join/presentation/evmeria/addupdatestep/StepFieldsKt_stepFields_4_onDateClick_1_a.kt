/*
 * Receives a confirmed date, writes it into the shared year, month and day states, and only then
 * starts the time step, which reads those states.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState

class StepFieldsKt_stepFields_4_onDateClick_1_a(
    val onTimeClick: () -> Unit,
    val year: MutableState<Int>,
    val month: MutableState<Int>,
    val day: MutableState<Int>,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        year.value = selectedYear
        month.value = selectedMonth
        day.value = selectedDay
        onTimeClick()
    }
}
