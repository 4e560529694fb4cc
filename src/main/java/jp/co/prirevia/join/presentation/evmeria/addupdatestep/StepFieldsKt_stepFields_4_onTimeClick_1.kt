/*
 * Opens a 24-hour time picker starting at the hour and minute held by calendar. On confirmation it
 * stores the time, builds a full moment from the shared date states in the default zone, and sends
 * it as a UTC instant string under the field id. It reads year, month and day as they stand, so
 * the date step must set them first.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.TimeZone
import app.evmeria.addupdatestep.StepField

class StepFieldsKt_stepFields_4_onTimeClick_1(
    val context: Context,
    val calendar: Calendar,
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val stepFieldWithValues: StepField,
    val hour: MutableState<Int>,
    val min: MutableState<Int>,
    val year: MutableState<Int>,
    val month: MutableState<Int>,
    val day: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        val currentHour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute: Int = calendar.get(Calendar.MINUTE)

        TimePickerDialog(
            context,
            { view, hourOfDay, minuteOfDay ->
                hour.value = hourOfDay
                min.value = minuteOfDay

                val calendar = Calendar.getInstance().apply {
                    // Clearing first zeroes the seconds and milliseconds that getInstance would
                    // otherwise carry over from the current time.
                    clear()
                    timeZone = TimeZone.getDefault()
                    set(
                        year.value,
                        month.value,
                        day.value,
                        hour.value,
                        min.value,
                    )
                }

                // The instant prints in UTC, so a local 10:30 at UTC+9 becomes 01:30 with a Z
                // suffix.
                val selectedDateTime = calendar.time.toInstant()
                onValueChange(
                    stepFieldWithValues.field.fieldId,
                    listOf(
                        selectedDateTime.toString(),
                    ),
                )
            },
            currentHour,
            currentMinute,
            true
        ).show()
    }
}
