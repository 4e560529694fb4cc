/*
 * A bottom sheet lets the user pick a DICOM modality and an optional exam date, keeping both
 * choices in local state until Apply passes them to the caller. DicomFiltersBottomSheet builds the
 * modality list from two string arrays, owns the selection state and wires header, body and footer
 * together. Content renders the modality dropdown and the date filter and reports each pick upward
 * through callbacks. Clear resets to the first modality and no date without calling onApply.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.FilterFooter
import jp.co.prirevia.join.presentation.dicom.browser.list.ModalitySpinner
import app.di.root.ExamDate
import dicom.DicomModality

@Composable
internal fun DicomFiltersBottomSheet(
    onClose: () -> Unit,
    onApply: (DicomModality, ExamDate?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Pairs value and text entries by index; zip stops at the shorter array, so any extra entry in
    // either array is dropped.
    val modalities: List<DicomModality> =
        stringArrayResource(R.array.dicom_search_kind_value).zip(
            stringArrayResource(R.array.dicom_search_kind_text)
        ).map {
            DicomModality(key = it.first, value = it.second)
        }

    val selectedModality = remember {
        // first() throws on an empty list, and this first modality is also what Clear restores.
        mutableStateOf(modalities.first())
    }

    // Null means no date filter is applied.
    val selectedDate = remember {
        mutableStateOf<ExamDate?>(null)
    }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        ExamFilterHeader(
            title = stringResource(R.string.join_exams_filter_dicom),
            onClose = onClose
        )

        Content(
            selectedDateFilter = selectedDate.value,
            selectedModality = selectedModality.value,
            modalities = modalities,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            onDateSelected = {
                selectedDate.value = it
            },
            onModalitySelected = {
                selectedModality.value = it
            }
        )

        Divider(thickness = 0.dp)

        FilterFooter(
            onClear = {
                selectedDate.value = null
                selectedModality.value = modalities.first()
            },
            onApply = {
                onApply(selectedModality.value, selectedDate.value)
            }
        )
    }
}

@Composable
private fun Content(
    selectedDateFilter: ExamDate?,
    selectedModality: DicomModality,
    modalities: List<DicomModality>,
    modifier: Modifier = Modifier,
    onDateSelected: (ExamDate) -> Unit,
    onModalitySelected: (DicomModality) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The dropdown's open state lives here rather than in the sheet, so Clear does not touch it.
    val expanded = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier
    ) {
        ExamFilterTitle()

        ModalitySpinner(
            selectedModality = selectedModality,
            modalities = modalities,
            expanded = expanded.value,
            onExpandChange = { expanded.value = !expanded.value },
            onDismissRequest = {
                expanded.value = false
                focusManager.clearFocus()
            },
            onItemClick = {
                onModalitySelected(it)
                expanded.value = false
                focusManager.clearFocus()
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )

        ExamDateFilter(
            selectedDateFilter = selectedDateFilter,
            onDateSelected = onDateSelected
        )
    }
}
