/*
 * Adds one lazy-list item per case field state and renders it as either a text field or a
 * searchable dropdown, depending on the state's control type. Rendering is stateless. Value, error
 * and dropdown expansion all come from each CaseFieldState, and every edit or open/close is
 * reported through onValueChange or onExpandChange together with that field's CaseField. The
 * caller must therefore update the state list for the screen to change. The keyboard's Next action
 * moves focus down, and Done clears it.
 */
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
import app.prileto.CaseFieldState
import app.prileto.LocalisedKey
import jp.co.prirevia.join.presentation.common.compose.OutlinedTextFiledWithError
import jp.co.prirevia.join.presentation.common.compose.SearchableDropdown

fun LazyListScope.caseInfoFields(
    caseInfoFieldStates: List<CaseFieldState>,
    focusManager: FocusManager,
    onValueChange: (String?, CaseField) -> Unit,
    onExpandChange: (Boolean, CaseField) -> Unit
) {
    // Items keep the list's order. Each field's CaseField is its item key, so a field may appear
    // at most once, because a lazy list rejects duplicate keys.
    items(caseInfoFieldStates.size, { caseInfoFieldStates[it].field }) { index ->
        val fieldState = caseInfoFieldStates[index]

        // [ [Regular Text Field Input] or [Dropdown Menu] ]
        fieldState.type.let { inputType ->

            // [Regular Text Field Input]
            if (inputType is FieldControl.Text) {
                // A null value is shown as an empty field, while the length limit, keyboard type
                // and IME action all come from the Text control.
                OutlinedTextFiledWithError(
                    label = stringResource(fieldState.name),
                    value = fieldState.value ?: "",
                    errorMessage = fieldState.error?.let {
                        // The error's arguments fill the message's format placeholders, so a
                        // message with one %d and args [20] shows the number 20.
                        stringResource(it.errorMessage, *it.args.toTypedArray())
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    maxLength = inputType.maxLength,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = inputType.keyboardType,
                        imeAction = inputType.imeAction
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() },
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    onValueChange = { value -> onValueChange(value, fieldState.field) }
                )
            }

            // [Dropdown Menu]
            if (inputType is FieldControl.Dropdown) {
                // The two type checks are independent, so a control that is neither Text nor
                // Dropdown leaves this item empty.
                SearchableDropdown(
                    options = inputType.options.mapValues {
                        // Each option value is cast to LocalisedKey and resolved to its string,
                        // keeping the option keys unchanged; a value of any other type makes the
                        // cast throw.
                        stringResource((it.value as LocalisedKey).value)
                    },
                    value = fieldState.value ?: "",
                    isExpanded = inputType.isExpanded,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    label = stringResource(fieldState.name),
                    isDeselectingAllowed = inputType.isDeselectingAllowed,
                    errorMessage = fieldState.error?.let { stringResource(it.errorMessage) },
                    onExpandChange = { expanded -> onExpandChange(expanded, fieldState.field) },
                    onItemClick = { value -> onValueChange(value, fieldState.field) }
                )
            }
        }
    }
}
