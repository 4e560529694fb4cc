/*
 * Shows a dialog listing the options map as radio rows and reports the chosen key on confirm.
 * JoinRadioGroupDialog holds the selected key in remembered state, and each RadioButtonWithText
 * row writes its key back into that state through onClick. The confirm button passes the current
 * key, while the dismiss button passes nothing.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.presentation.common.compose.JoinCustomDialog

/**
 * Keys of options are what get selected and returned, and values are the labels shown. If
 * initialValue matches no key, no row shows as selected, and confirming returns initialValue
 * unchanged.
 */
@Composable
fun JoinRadioGroupDialog(
    title: String,
    initialValue: String,
    positiveButtonLabel: String,
    negativeButtonLabel: String,
    options: Map<String, String>,
    onDismissDialog: () -> Unit,
    isCancelable: Boolean = true,
    onPositiveButtonClick: (String) -> Unit = {},
    onNegativeButtonClick: () -> Unit = {},
) {
    // remember has no keys, so a later change to initialValue does not reset a selection already
    // made while the dialog stays in composition.
    var selectedValue by remember { mutableStateOf(initialValue) }
    // Both buttons call onDismissDialog before their own callback, so the caller gets the close
    // request first and the result or cancel second.
    JoinCustomDialog(
        title = title,
        onDismiss = onDismissDialog,
        isCancelable = isCancelable,
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissDialog()
                    onNegativeButtonClick()
                },
            ) { Text(negativeButtonLabel) }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onDismissDialog()
                    onPositiveButtonClick(selectedValue)
                },
            ) { Text(positiveButtonLabel) }
        },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Rows appear in the map's iteration order, one lazy item per entry. Keys are unique,
            // so at most one row matches selectedValue.
            options.forEach { (key, value) ->
                item {
                    RadioButtonWithText(
                        id = key,
                        text = value,
                        selected = key == selectedValue,
                        onClick = { selectedValue = it },
                    )
                }
            }
        }
    }
}

/**
 * A composable function that represents a RadioButton with text.
 *
 * @param id The ID associated with the RadioButton.
 * @param text The text to be displayed alongside the RadioButton.
 * @param selected Whether the RadioButton is currently selected.
 * @param onClick A lambda function that will be called when the RadioButton is clicked. It takes the id as a parameter.
 */
@Composable
fun RadioButtonWithText(
    id: String,
    text: String,
    selected: Boolean,
    onClick: (String) -> Unit = {},
) {
    // The whole row is clickable, so a tap on the label selects the same id as a tap on the
    // button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick(id)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = { onClick(id) },
            modifier = Modifier.padding(end = 16.dp),
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary),
        )
        // weight(1f) gives the text the width left after the button, so long labels stay within
        // the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
        )
    }
}
