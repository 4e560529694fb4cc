/*
 * Opens a date picker starting at the date held by calendar; on confirmation it writes the picked
 * year, month and day into the shared states and then runs onTimeClick, so the date is held until
 * the time step finishes.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.Calendar

class StepFieldsKt_stepFields_4_onDateClick_1(
    val calendar: Calendar,
    val context: Context,
    val onTimeClick: () -> Unit,
    val year: MutableState<Int>,
    val month: MutableState<Int>,
    val day: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        val currentYear: Int = calendar.get(Calendar.YEAR)
        val currentMonth: Int = calendar.get(Calendar.MONTH)
        val currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)

        // Calendar's month and the picker's month are both zero-based, so they pass through
        // without adjustment.
        DatePickerDialog(
            context,
            { _, selectedYear, selectedMonth, selectedDay ->
                year.value = selectedYear
                month.value = selectedMonth
                day.value = selectedDay
                onTimeClick()
            },
            currentYear, currentMonth, currentDay
        ).show()
    }
}
