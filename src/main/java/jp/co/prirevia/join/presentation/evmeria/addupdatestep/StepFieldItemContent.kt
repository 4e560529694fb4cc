/*
 * Renders one editable row of a step form, picking the control from the field's type: a text box,
 * a numeric box, an enum dropdown, a date-time picker or a yes/no/unknown dropdown. The class
 * holds every field with its current values and two callbacks. Each control sends edits upward
 * through onValueChange as the field id plus a list of strings, and reports a dropdown opening or
 * closing through onExpandChange. Nothing here keeps the value itself; the only local state is the
 * date the date-time picker holds until a time is chosen.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.presentation.common.compose.OutlinedTextFiledWithError
import jp.co.prirevia.join.presentation.common.compose.SearchableDropdown
import app.evmeria.addupdatestep.StepField

/**
 * The whole list is held so invoke can tell from an index alone whether its row is the last one;
 * the callbacks always get the field's id, never the index.
 */
class StepFieldItemContent(
    val stepFieldsWithValues: List<StepField>,
    val onValueChange: (fieldId: String, values: List<String>) -> Unit,
    val onExpandChange: (aboutField: String, isExpanded: Boolean) -> Unit
) {
    /**
     * Renders the row at index, which must be inside stepFieldsWithValues or the lookup throws;
     * itemsScope is not read. The type checks compare against distinct constants, so at most one
     * control is drawn, and a type none of them matches renders nothing.
     */
    @Composable @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    operator fun invoke(
        itemsScope: LazyItemScope,
        index: Int,
    ) {
        // indices.last is the range's end value, so with three fields only index 2 counts as last;
        // this chooses Done or Next on the keyboard.
        val isLastItem = index == stepFieldsWithValues.indices.last
        val stepFieldWithValues = stepFieldsWithValues[index]

        // String and Paragraph share one text box; the type then sets single-line mode, line
        // counts, the length cap and the keyboard action.
        if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.StringField ||
            stepFieldWithValues.field.fieldType == ProtocolStepField.Type.ParagraphField
        ) {
            // Only the first stored value is edited, and an empty box shows when there is none;
            // each keystroke is sent as a one-element list, and typing past maxLength is blocked.
            OutlinedTextFiledWithError(
                label = stepFieldWithValues.field.fieldName,
                value = stepFieldWithValues.values.firstOrNull().orEmpty(),
                errorMessage = stepFieldWithValues.validationError?.let {
                    // errorCode is used as a string resource id and the placeholders as its format
                    // arguments, so they must fill every format slot that resource uses.
                    stringResource(
                        it.errorCode,
                        *it.placeHolders.toTypedArray()
                    )
                },
                onValueChange = {
                    onValueChange(
                        stepFieldWithValues.field.fieldId,
                        listOf(
                            it
                        ),
                    )
                },
                modifier =  Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                allowTypingMoreThanMaxLength = false,
                singleLine = stepFieldWithValues.field.fieldType == ProtocolStepField.Type.StringField,
                minLines = if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.ParagraphField) {
                    // Paragraph fields show three to five lines; String fields stay on one line.
                    3
                } else {
                    1
                },
                maxLines = if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.ParagraphField) {
                    5
                } else {
                    1
                },
                maxLength = stepFieldWithValues.field.upperLimit?.toInt() ?: if (stepFieldWithValues.field.fieldType ==
                    ProtocolStepField.Type.StringField) {
                    // upperLimit sets the cap when present; otherwise String fields stop at 200
                    // characters and Paragraph fields at 10000.
                    200
                } else {
                    10000
                },
                showTextCounter = true,
                keyboardOptions = KeyboardOptions(
                    imeAction = if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.ParagraphField) {
                        // Paragraph fields keep the keyboard's default action; String fields show
                        // Done on the last row and Next elsewhere.
                        ImeAction.Default
                    } else {
                        if (isLastItem) {
                            ImeAction.Done
                        } else {
                            ImeAction.Next
                        }
                    }
                ),
            )
        }

        // Numeric fields use a number keyboard but set no length cap; the text goes upward as
        // typed and is not parsed here.
        if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.NumericField) {
            OutlinedTextFiledWithError(
                label = stepFieldWithValues.field.fieldName,
                value = stepFieldWithValues.values.firstOrNull().orEmpty(),
                errorMessage = stepFieldWithValues.validationError?.let {
                    stringResource(
                        it.errorCode,
                        *it.placeHolders.toTypedArray()
                    )
                },
                onValueChange = {
                    onValueChange(
                        stepFieldWithValues.field.fieldId,
                        listOf(
                            it
                        ),
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (isLastItem) {
                        ImeAction.Done
                    } else {
                        ImeAction.Next
                    }
                ),
            )
        }

        // Enum fields pass the whole value list, not just the first entry, with enumValues (empty
        // when null) as options and the multiSelect flag; the list the dropdown reports is
        // forwarded as is, and the caller owns the open state.
        if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.EnumField) {
            StepDropDown(
                label = stepFieldWithValues.field.fieldName,
                values = stepFieldWithValues.values,
                options = stepFieldWithValues.field.enumValues.orEmpty(),
                multiSelectionAllowed = stepFieldWithValues.field.multiSelect,
                isExpanded = stepFieldWithValues.isExpanded,
                onExpandChange = {
                    onExpandChange(
                        stepFieldWithValues.field.fieldId,
                        it,
                    )
                },
                onItemClick = {
                    onValueChange(
                        stepFieldWithValues.field.fieldId,
                        it,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
        }

        // Date-time fields take a date, then a time, and store the moment as a single ISO-8601
        // instant string in UTC.
        if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.DateTimeField) {
            val context = LocalContext.current
            // Read on each composition, it gives the current date and time as the pickers' start;
            // the stored value does not seed them.
            val calendar = Calendar.getInstance()

            // These carry the picked date from the date dialog to the time dialog; they start at 0
            // and live only while this branch stays composed.
            var year by remember { mutableStateOf(0) }
            var month by remember { mutableStateOf(0) }
            var day by remember { mutableStateOf(0) }
            var hour by remember { mutableStateOf(0) }
            var min by remember { mutableStateOf(0) }

            // Opens a 24-hour time picker; on confirmation it joins the remembered date with the
            // chosen time and emits it. Cancelling emits nothing, so the earlier value stays.
            val onTimeClick = {
                TimePickerDialog(
                    context,
                    { view, hourOfDay, minuteOfDay ->
                        hour = hourOfDay
                        min = minuteOfDay

                        val selectedCalendar = Calendar.getInstance().apply {
                            // clear zeroes every field, including seconds and milliseconds, and
                            // the default zone makes the picked numbers local wall-clock time.
                            clear()
                            timeZone = TimeZone.getDefault()
                            set(
                                year,
                                month,
                                day,
                                hour,
                                min
                            )
                        }

                        // Instant.toString prints UTC, so at a default zone of UTC+9 a pick of
                        // 10:30 is stored as 01:30 with a trailing Z.
                        val selectedDateTime = selectedCalendar.time.toInstant()

                        onValueChange(
                            stepFieldWithValues.field.fieldId,
                            listOf(
                                selectedDateTime.toString(),
                            ),
                        )
                    },
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    true
                ).show()
            }

            // The date picker's month is zero-based like Calendar's, so it passes to set
            // unchanged; confirming a date opens the time picker, and only that second step emits.
            val onDateClick = {
                DatePickerDialog(
                    context,
                    { _, selectedYear, selectedMonth, selectedDay ->
                        year = selectedYear
                        month = selectedMonth
                        day = selectedDay
                        onTimeClick()
                    },
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).show()
            }

            // Parses the first value as an instant and shows it in the device's locale and zone,
            // so the 01:30Z example reads 10:30 again at UTC+9; missing or unparseable text shows
            // an empty box.
            val formattedDate = stepFieldWithValues.values.firstOrNull()?.let { dateString ->
                val localDate = try {
                    Date.from(Instant.parse(dateString))
                } catch (e: Exception) {
                    null
                }
                localDate?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(it) } ?: ""
            } ?: ""

            // The text field is disabled so that taps reach the clickable modifier and open the pickers.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = { onDateClick() },
                    )
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                readOnly = true,
                enabled = false,
                singleLine = true,
                value = formattedDate,
                onValueChange = {},
                trailingIcon = {
                    if (stepFieldWithValues.values.isNotEmpty()) {
                        // Shown only while a value is stored; pressing it sends an empty list for
                        // the field.
                        IconButton(
                            onClick = {
                                onValueChange(
                                    stepFieldWithValues.field.fieldId,
                                    listOf()
                                )
                            },
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.Clear,
                                    contentDescription = null,
                                )
                            },
                        )
                    }
                },
                label = {
                    Text(
                        text = stepFieldWithValues.field.fieldName,
                    )
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    disabledTextColor = LocalContentColor.current.copy(LocalContentAlpha.current),
                    disabledLabelColor = MaterialTheme.colors.onSurface.copy(ContentAlpha.disabled),
                ),
            )
        }

        // Boolean fields use a non-searchable dropdown with three fixed options keyed by
        // BooleanOptions ids; with no stored value the UNKNOWN id is shown, a null pick is also
        // sent as UNKNOWN, and no error text is ever shown.
        if (stepFieldWithValues.field.fieldType == ProtocolStepField.Type.BooleanField) {
            SearchableDropdown(
                label = stepFieldWithValues.field.fieldName,
                value = stepFieldWithValues.values.firstOrNull() ?: BooleanOptions.UNKNOWN.id,
                options = mapOf(
                    BooleanOptions.YES.id to stringResource(BooleanOptions.YES.stringRes),
                    BooleanOptions.NO.id to stringResource(BooleanOptions.NO.stringRes),
                    BooleanOptions.UNKNOWN.id to stringResource(BooleanOptions.UNKNOWN.stringRes),
                ),
                isExpanded = stepFieldWithValues.isExpanded,
                isSearchable = false,
                errorMessage = null,
                onExpandChange = {
                    onExpandChange(
                        stepFieldWithValues.field.fieldId,
                        it,
                    )
                },
                onItemClick = {
                    onValueChange(
                        stepFieldWithValues.field.fieldId,
                        listOf(
                            it ?: BooleanOptions.UNKNOWN.id
                        ),
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
        }
    }
}
