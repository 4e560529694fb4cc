/*
 * Renders an exposed dropdown that shows the chosen strings from values as comma-joined text and
 * lists options with a check mark beside those in values. Expansion is controlled by the caller:
 * isExpanded is only read, and each open or close request shown here goes through onExpandChange.
 * A click edits a remembered local selection list, seeded from values on first composition, and
 * then passes that list to onItemClick. The text and the check marks are computed from values, not
 * from the local list, so they change only when the caller recomposes with new values.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.DropdownTextField

@ExperimentalMaterialApi
@Composable
fun StepDropDown(
    label: String,
    values: List<String>,
    options: List<String>,
    multiSelectionAllowed: Boolean,
    isExpanded: Boolean,
    modifier: Modifier = androidx.compose.ui.Modifier,
    @StringRes noOptionMessage: Int = R.string.join_placeholder_no_results,
    onExpandChange: (Boolean) -> Unit = {},
    onItemClick: (List<String>) -> Unit = {}
) {

    // Working selection, seeded once from the initial values
    val selectedList = remember { mutableStateListOf<String>().apply { addAll(values) } }

    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = onExpandChange,
        modifier = modifier
    ) {

        // Values that are absent from options are left out of the text. For example, values
        // ["A","Z"] with options ["A","B"] displays "A".
        val selectedText = values.filter { option -> options.contains(option) }.joinToString(", ");
        DropdownTextField(
            value = selectedText,
            expanded = isExpanded,
            modifier = Modifier.fillMaxWidth(),
            label = label,
            TextFieldDefaults.textFieldColors()
        )

        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { onExpandChange(false) },
            modifier = Modifier.exposedDropdownSize(true),
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // With no options the menu shows only the italic noOptionMessage text, so there is
            // nothing to click.
            if (options.isEmpty()) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                            append(stringResource(noOptionMessage))
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth(),

                    )
            }
            // Each option's click lambda is remembered against these keys. selectedList is the
            // same remembered instance on every recomposition, so it never forces a new lambda by
            // itself.
            options.forEach { option ->
                val itemClick = remember(multiSelectionAllowed, selectedList, option, onExpandChange, onItemClick) {
                    {
                        // Single selection: clicking the selected option empties the list, and
                        // clicking another option replaces it. For example, ["A"] clicked on B
                        // gives ["B"]. The menu then closes.
                        if (!multiSelectionAllowed) {
                            if (selectedList.contains(option)) {
                                selectedList.clear()
                            } else {
                                selectedList.clear()
                                selectedList.add(option)
                            }
                            onExpandChange(false)
                        } else {
                            // Multi-selection toggles the option and leaves the menu open. For
                            // example, ["A"] clicked on B gives ["A","B"], and clicking A then
                            // gives ["B"].
                            if (selectedList.contains(option)) {
                                selectedList.remove(option)
                            } else {
                                selectedList.add(option)
                            }
                        }
                        // Hands over the remembered state list object itself rather than a
                        // snapshot.
                        onItemClick.invoke(selectedList)
                    }
                }
                DropdownMenuItem(onClick = itemClick) {
                    Text(text = option, modifier = Modifier.weight(1f))
                    // The check mark follows values, not selectedList, so a click shows no check
                    // until the caller supplies updated values.
                    if (values.contains(option))
                        Icon(Icons.Default.Done, null)
                }
            }
        }
    }
}
