/*
 * Handles a confirmed time: it writes hour and minute into the shared states, joins them with the
 * stored year, month and day in the default zone, and sends the resulting instant as text under
 * the field id.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.util.Calendar
import java.util.TimeZone
import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_onTimeClick_1_a(
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val stepFieldWithValues: StepField,
    val hour: MutableState<Int>,
    val min: MutableState<Int>,
    val year: MutableState<Int>,
    val month: MutableState<Int>,
    val day: MutableState<Int>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minuteOfDay: Int) {
        hour.value = hourOfDay
        min.value = minuteOfDay

        val calendar: Calendar = Calendar.getInstance().apply {
            // clear resets seconds and milliseconds to zero, so the only time parts set are the
            // picked hour and minute.
            clear()
            timeZone = TimeZone.getDefault()
            set(
                year.value,
                month.value,
                day.value,
                hour.value,
                min.value
            )
        }

        val selectedDateTime: Instant = calendar.time.toInstant()
        onValueChange(
            stepFieldWithValues.field.fieldId,
            listOf(
                selectedDateTime.toString()
            ),
        )
    }
}
