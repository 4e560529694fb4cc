/*
 * Renders a read-only region picker: an outlined field shows the chosen region's name, or a
 * string-resource placeholder, and a dropdown beneath it lists every region. The composable keeps
 * no state; the caller owns the selected region and the expanded flag and changes them through the
 * callbacks. Tapping the field reports a toggle through onExpandChange, while outside taps and
 * item picks go to separate callbacks, so the caller must close the menu itself after a pick.
 * TrailingIcon draws the arrow, which flips with the expanded flag.
 */
package jp.co.prirevia.join.presentation.authentication.enterprise_login.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region

import app.theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RegionSpinner(
    region: Region?,
    regions: List<Region>,
    expanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    onItemClick: (Region) -> Unit,
    modifier: Modifier = Modifier,
) {
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = onExpandChange,
        modifier = modifier,
    ) {
        // A null region shows the R.string.region text instead of a name.
        val content = region?.regionName ?: stringResource(id = R.string.region)

        // With readOnly set and onValueChange doing nothing, the text changes only when the caller
        // passes a different region.
        OutlinedTextField(
            value = content,
            onValueChange = {

            },
            modifier = Modifier
                .fillMaxWidth(fraction = 1f),
            readOnly = true,
            textStyle = TextStyle(fontSize = 16.sp),
            label = { Text(text = "地域") },
            trailingIcon = { TrailingIcon(expanded) },
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.onBackground,
                backgroundColor = MaterialTheme.colors.background,
                focusedBorderColor = AppColors.primaryBlue,
                unfocusedBorderColor = AppColors.lineGray,
                trailingIconColor = AppColors.lineGray,
                disabledTrailingIconColor = AppColors.lineGray
            )
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .exposedDropdownSize(true)
                .background(MaterialTheme.colors.background),
            properties = PopupProperties(focusable = true)
        ) {
            regions.forEach { regionData ->
                DropdownMenuItem(onClick = { onItemClick(regionData) }) {
                    // The weight takes the row's spare width, which pushes the check icon to the
                    // end.
                    Text(text = regionData.regionName, modifier = Modifier.weight(1f))
                    // Matching is by regionCode, so every entry sharing the selected code gets a
                    // check.
                    if (region != null && regionData.regionCode == region.regionCode) {
                        Icon(imageVector = Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}

@Composable
fun TrailingIcon(expanded: Boolean) {
    IconButton(
        onClick = { },
        // The icon is decorative; the surrounding field carries the semantics
        modifier = Modifier.clearAndSetSemantics { }
    ) {
        // 180 degrees points the arrow up while open; 360 is a full turn, which looks the same as
        // no rotation.
        Icon(
            Icons.Filled.ArrowDropDown,
            "Trailing icon for exposed dropdown menu",
            Modifier.rotate(if (expanded) 180f else 360f)
        )
    }
}
