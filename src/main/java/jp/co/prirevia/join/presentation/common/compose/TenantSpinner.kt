/*
 * Renders a read-only tenant picker: an outlined text field shows the selected tenant's name, or a
 * fallback label when none is selected, with a dropdown listing the tenants beneath it. The
 * composable keeps no state of its own. The caller owns the expanded flag and the selection, and
 * receives open, dismiss and pick events through callbacks. The entry whose tenantId matches the
 * selection gets a check mark, and the arrow icon turns to show whether the menu is open.
 */
package jp.co.prirevia.join.presentation.common.compose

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
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.window.PopupProperties
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.theme.themedBackground
import app.theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TenantSpinner(
    selectedTenant: Tenant?,
    tenants: List<Tenant>,
    expanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    onItemClick: (Tenant) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.colors
    // The field's background follows the theme: white in light mode, overlay black otherwise.
    val spinnerColor = if (colors.isLight) AppColors.white else AppColors.overlayBlack
    val dropdownColor = colors.themedBackground

    // A tap on the box calls onExpandChange with the new state. The menu opens only once the
    // caller passes that state back through expanded.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = onExpandChange,
        modifier = modifier,
    ){
        val outlinedTextFieldColors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.onSurface,
            backgroundColor = spinnerColor,
            focusedBorderColor = AppColors.lineGray,
            unfocusedBorderColor = AppColors.lineGray,
            trailingIconColor = AppColors.secondaryGray,
            disabledTrailingIconColor = AppColors.secondaryGray,
        )

        // Input is ignored and readOnly is set, so the shown text changes only when selectedTenant
        // changes.
        OutlinedTextField(
            value = selectedTenant?.tenantName ?: stringResource(R.string.tenant),
            onValueChange = {},
            readOnly = true,
            modifier = Modifier
                .fillMaxWidth(),
            leadingIcon = { Text(text = stringResource(R.string.tenant)) },
            trailingIcon = { TrailingIcon(expanded = expanded) },
            singleLine = true,
            colors = outlinedTextFieldColors
        )

        // Menu items
        DropdownMenu(
            modifier = Modifier
                .exposedDropdownSize(true)
                .background(dropdownColor),
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
        ) {
            // An empty tenants list gives an open menu with no items.
            tenants.forEach { tenant ->
                DropdownMenuItem(
                    onClick = { onItemClick(tenant) },
                ) {
                    // weight(1f) lets the name take the free width of the row, so the check icon
                    // sits at its end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = tenant.tenantName,
                    )

                    // Entries are compared by tenantId, so a separate Tenant instance with the
                    // same id still gets the check.
                    if (tenant.tenantId == selectedTenant?.tenantId) {
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}

@Composable
fun TrailingIcon(expanded: Boolean) {
    // The click handler is empty and the semantics are cleared, so accessibility services do not
    // see the arrow as a control of its own.
    IconButton(onClick = {  }, modifier = Modifier.clearAndSetSemantics { }) {
        // Turning by 180 points the arrow up while expanded. Turning by 360 draws it the same as
        // no rotation.
        Icon(
            Icons.Filled.ArrowDropDown,
            "Trailing icon for exposed dropdown menu",
            Modifier.rotate(if (expanded) 180f else 360f),
        )
    }
}
