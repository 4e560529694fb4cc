package jp.co.prirevia.join.presentation.evmeria.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import casefields.FieldState
import jp.co.prirevia.join.presentation.common.compose.OutlinedTextFiledWithError
import jp.co.prirevia.join.presentation.common.compose.SearchableDropdown

/**
 * Emits one item per field state. Changes are reported with the field's CaseField, so one handler
 * can serve every field.
 */
fun LazyListScope.caseInfoFields(
    focusManager: FocusManager,
    caseInfoFieldStates: List<FieldState>,
    onValueChange: (String?, CaseField) -> Unit,
    onExpandChange: (Boolean, CaseField) -> Unit
) {
    // fieldType is the item key, so two states with the same type make the lazy list throw. The
    // key also keeps each field's input and focus state attached to it if the list changes.
    items(caseInfoFieldStates.size, { caseInfoFieldStates[it].fieldType }) { index ->
        val fieldState = caseInfoFieldStates[index]

        // [ [Regular Text Field Input] or [Dropdown Menu] ]
        fieldState.fieldInputType.let { inputType ->

            // [Regular Text Field Input]
            if (inputType is FieldInputType.RegularInput) {
                // A null value is shown as an empty field.
                OutlinedTextFiledWithError(
                    label = stringResource(fieldState.fieldName),
                    value = fieldState.value ?: "",
                    errorMessage = fieldState.error?.let {
                        // The error's args are filled into the message resource as format
                        // arguments.
                        stringResource(it.message, *it.args.toTypedArray())
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    enabled = true,
                    maxLines = inputType.maxLines,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = inputType.keyboardType,
                        imeAction = inputType.imeAction
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() },
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    onValueChange = { value -> onValueChange(value, fieldState.fieldType) }
                )
            }

            // [Dropdown Menu]
            if (inputType is FieldInputType.DropdownMenu) {
                SearchableDropdown(
                    options = inputType.options.mapValues {
                        // Every option must be a LocalisedKey, or this cast throws. Map keys are
                        // kept and only the labels are resolved.
                        stringResource((it.value as OptionWithSource.LocalisedKey).key)
                    },
                    selectedOption = fieldState.value ?: "",
                    expanded = inputType.isExpanded,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    label = stringResource(fieldState.fieldName),
                    allowDeselection = inputType.isDeselectingAllowed,
                    error = fieldState.error?.let { stringResource(it.message) },
                    onExpandChange = { expanded -> onExpandChange(expanded, fieldState.fieldType) },
                    onValueChange = { value -> onValueChange(value, fieldState.fieldType) }
                )
            }
        }
    }
}
