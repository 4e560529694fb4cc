/*
 * Shows an EEG exam filter panel whose only field is an exam date. The panel keeps a draft
 * selection in local state and seeds it from the applied filter each time isExpanded changes.
 * Picking a date or pressing clear changes only this draft. Pressing apply hands the draft,
 * possibly null, to the caller. FilterContent places the title above the date field.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.eeg.FilteredEegSource

import app.di.root.ExamDate

import java.time.Instant
import java.util.Calendar
import java.util.Date

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.FilterFooter
import jp.co.prirevia.join.presentation.dicom.browser.list.filter.ExamDateFilter as ExamDateFilterField
import jp.co.prirevia.join.presentation.dicom.browser.list.filter.ExamFilterHeader
import jp.co.prirevia.join.presentation.dicom.browser.list.filter.ExamFilterTitle

@Composable
fun EegFilter(
    isExpanded: Boolean,
    filter: FilteredEegSource.EegFilter,
    onClose: () -> Unit,
    onApply: (ExamDate?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The draft reaches the caller only through onApply, so unapplied edits are replaced when
    // isExpanded next changes.
    var selectedDateFilter by remember { mutableStateOf<ExamDate?>(null) }

    // Reload the selection from the applied filter whenever the panel is expanded or collapsed
    LaunchedEffect(isExpanded) {
        // A null examDate, or a string that Instant.parse rejects, leaves the draft null rather
        // than failing.
        selectedDateFilter = filter.examDate?.let { instantString ->
            val date = try {
                Date.from(Instant.parse(instantString))
            } catch (e: Exception) {
                null
            }
            date?.let {
                // Calendar.getInstance uses the default time zone, so an instant near UTC midnight
                // can give the neighbouring calendar day.
                val calendar = Calendar.getInstance()
                calendar.time = it
                try {
                    // Calendar.MONTH is zero-based, so January passes 0. Any exception from
                    // building ExamDate also leaves the draft null.
                    ExamDate(
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR)
                    )
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    val onDateSelected: (ExamDate) -> Unit = { date -> selectedDateFilter = date }

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        ExamFilterHeader(
            title = stringResource(id = R.string.join_exams_eeg_filter),
            onClose = onClose
        )

        FilterContent(
            selectedDateFilter,
            onDateSelected,
            Modifier
                .fillMaxSize()
                .weight(1f)
        )

        Divider(thickness = 0.dp)

        // Clear resets only the draft. The caller's filter stays unchanged until apply.
        FilterFooter(
            onClear = { selectedDateFilter = null },
            onApply = { onApply(selectedDateFilter) }
        )
    }
}

@Composable
fun FilterContent(
    selectedDateFilter: ExamDate?,
    onDateSelected: (ExamDate) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        ExamFilterTitle()

        ExamDateFilterField(selectedDateFilter, onDateSelected)
    }
}
