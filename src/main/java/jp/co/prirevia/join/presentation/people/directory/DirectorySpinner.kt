/*
 * Renders a dropdown for picking one directory: a text field shows the current choice, and a popup
 * menu lists every directory with a check beside the selected one. The function keeps no state of
 * its own. The caller owns the expanded flag and the selection, and must update both through the
 * callbacks for anything to change on screen. A click on an item is only reported through
 * onItemClick, so closing the menu afterwards is left to the caller.
 */
package jp.co.prirevia.join.presentation.people.directory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.PopupProperties
import directory.Directory
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.DropdownTextField
import app.theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectorySpinner(
    selectedDirectory: Directory?,
    directories: List<Directory>,
    expanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    onItemClick: (Directory) -> Unit,
    modifier: Modifier = Modifier
) {
    // The box calls onExpandChange when the field is tapped, and it anchors the menu below to the
    // field.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = onExpandChange,
        modifier = modifier
    ) {
        DropdownTextField(
            value = selectedDirectory?.name ?: stringResource(R.string.tenant),
            expanded = expanded,
            modifier = Modifier.fillMaxWidth(),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                backgroundColor = MaterialTheme.colors.surface,
                focusedBorderColor = AppColors.dropdownPrimaryColor,
                unfocusedBorderColor = AppColors.dropdownPrimaryColor,
                leadingIconColor = AppColors.dropdownSecondaryColor,
                trailingIconColor = AppColors.dropdownSecondaryColor,
                focusedLabelColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent
            ),
            leadingIcon = R.drawable.ic_tenant
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.exposedDropdownSize(true),
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // An empty list still opens the menu, just with no items.
            directories.forEach {
                DropdownMenuItem(
                    onClick = { onItemClick(it) }
                ) {
                    Text(
                        it.name,
                        Modifier.weight(1f)
                    )
                    // Matching is by id rather than by object, so an equal-id Directory held
                    // elsewhere still gets the check. A null selection checks nothing.
                    if (it.id == selectedDirectory?.id) {
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}
