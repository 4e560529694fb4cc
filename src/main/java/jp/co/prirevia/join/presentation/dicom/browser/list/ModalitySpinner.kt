/*
 * Draws a read-only exposed dropdown for choosing a DicomModality, with a check mark on the
 * current choice. State is hoisted to the caller, which owns expanded and the selected modality.
 * The caller receives toggle requests through onExpandChange, dismissals through onDismissRequest
 * and picks through onItemClick, and it must update its own state for the spinner to change.
 * Colours follow the Material light/dark flag, and TrailingIcon draws the arrow, turned according
 * to the expansion state.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.window.PopupProperties
import androidx.compose.material.ExperimentalMaterialApi
import app.theme.AppColors
import dicom.DicomModality
import jp.co.prirevia.join.theme.themedBackground

/**
 * Public composable lambda that shows the header modality string as a label.
 */
public  val modalitySpinnerLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(
                id = R.string.join_dicom_header_modality
            )
        )
    }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalitySpinner(
    selectedModality: DicomModality,
    modalities: List<DicomModality>,
    expanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    onItemClick: (DicomModality) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Light themes get a white field, and dark themes get the overlay black.
    val spinnerColor = if (MaterialTheme.colors.isLight) AppColors.white else AppColors.overlayBlack
    val dropdownColor = MaterialTheme.colors.themedBackground

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = onExpandChange,
        modifier = modifier,
    ) {
        // The field is readOnly and onValueChange does nothing, so its text only ever mirrors
        // selectedModality. It shows the key and value separated by a space, while menu rows put
        // the value in parentheses.
        OutlinedTextField(
            value = "${selectedModality.key} ${selectedModality.value}",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(stringResource(R.string.modality)) },
            trailingIcon = { TrailingIcon(expanded) },
            singleLine = true,
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                backgroundColor = spinnerColor,
                focusedIndicatorColor = AppColors.secondaryGray,
                unfocusedIndicatorColor = AppColors.secondaryGray,
                focusedTrailingIconColor = AppColors.secondaryGray,
                trailingIconColor = AppColors.secondaryGray,
                focusedLabelColor = AppColors.secondaryGray,
                unfocusedLabelColor = AppColors.secondaryGray,
            ),
        )

        // The menu shares expanded with the box, and exposedDropdownSize(true) makes the popup as
        // wide as the text field. Back presses and outside clicks call onDismissRequest, which has
        // to set expanded to false for the menu to close.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .exposedDropdownSize(true)
                .background(color = dropdownColor),
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
        ) {
            // There is one row per modality, in list order. Picking a row only calls onItemClick,
            // so the caller also decides whether the menu collapses.
            modalities.forEach { modality ->
                DropdownMenuItem(
                    onClick = { onItemClick(modality) },
                ) {
                    // weight(1f) lets the text take the spare width, which pushes the check icon
                    // to the end of the row.
                    Text(
                        "${modality.key} (${modality.value})",
                        modifier = Modifier.weight(1f),
                    )

                    // The mark depends on DicomModality equality. If no entry equals
                    // selectedModality, no row is marked; if several do, each of them is marked.
                    if (modality == selectedModality) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TrailingIcon(expanded: Boolean) {
    // clearAndSetSemantics with an empty block removes this button and its icon description from
    // the accessibility tree.
    IconButton(
        onClick = { },
        modifier = Modifier.clearAndSetSemantics {},
    ) {
        // A 180-degree turn points the arrow up while expanded. 360 degrees is a full turn, so
        // when collapsed the arrow points down as drawn.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = "Trailing icon for exposed dropdown menu",
            modifier = Modifier.rotate(
                if (expanded) 180f else 360f,
            ),
        )
    }
}
