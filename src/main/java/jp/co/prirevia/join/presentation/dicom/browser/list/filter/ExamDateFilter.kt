/*
 * Shows the selected exam date as a bordered, clickable label and opens the platform date picker
 * when it is tapped. The label is formatted from selectedDateFilter, or falls back to a search
 * prompt when that is null. A picked date goes to onDateSelected through DatePickerListener. The
 * composable keeps no state of its own, so the label only changes once the caller passes the new
 * value back in.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import android.app.DatePickerDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.root.ExamDate
import app.theme.AppColors
import app.ui.datepicker.DatePickerListener
import jp.co.prirevia.join.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Composable
fun ExamDateFilter(
    selectedDateFilter: ExamDate?,
    onDateSelected: (ExamDate) -> Unit
) {
    val context = LocalContext.current
    val dateStringRepresentation: String? = selectedDateFilter?.let { examDate ->
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // The formatter and the calendar both use UTC, so the printed day is not shifted by the
        // device's time zone offset.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // month goes straight into Calendar.set, so it follows Calendar's zero-based months, which
        // is what DatePickerDialog below also expects.
        val c = Calendar.getInstance().apply {
            // clear() drops the current time of day, leaving midnight of the chosen date.
            clear()
            timeZone = TimeZone.getTimeZone("UTC")
            set(examDate.year, examDate.month, examDate.day)
        }

        dateFormat.format(c.time)
    }

    // Opens the picker on the current filter date, or on today when none is selected. The trailing
    // Unit makes the lambda's return type Unit.
    val onDateClicked = {
        val c = Calendar.getInstance(Locale.getDefault())

        val year = selectedDateFilter?.year ?: c[Calendar.YEAR]
        val month = selectedDateFilter?.month ?: c[Calendar.MONTH]
        val day = selectedDateFilter?.day ?: c[Calendar.DAY_OF_MONTH]

        // Date Picker Dialog
        val dpd = DatePickerDialog(
            context,
            DatePickerListener(onDateSelected),
            year,
            month,
            day,
        )
        dpd.show()

        Unit
    }

    Text(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentSize()
            .border(
                1.dp,
                AppColors.secondaryGray,
                RoundedCornerShape(5.dp)
            )
            .clickable { onDateClicked() }
            .padding(16.dp),
        text = dateStringRepresentation ?: stringResource(R.string.search_date)
    )
}
