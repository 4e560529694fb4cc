/*
 * Shows a chosen value in a read-only, single-line outlined text field that serves as the anchor
 * of an exposed dropdown menu. Its trailing arrow comes from DropdownTrailingIcon, which flips
 * with the expanded flag. Neither function holds state or opens a menu, so callers pass value and
 * expanded and handle the clicks themselves.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics

@Composable
fun DropdownTextField(
  value: String,
  expanded: Boolean,
  modifier: Modifier = Modifier,
  label: String? = null,
  colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
  @DrawableRes leadingIcon: Int? = null,
) {
  // onValueChange discards input and readOnly is true, so the shown text changes only when the
  // caller passes a new value; null label or icon leaves that slot empty.
  OutlinedTextField(
    value = value,
    onValueChange = { },
    readOnly = true,
    label = label?.let { { Text(text = label) } },
    leadingIcon = leadingIcon?.let { { Icon(painter = painterResource(id = it), contentDescription = null) } },
    trailingIcon = { DropdownTrailingIcon(expanded = expanded) },
    modifier = modifier,
    singleLine = true,
    colors = colors
  )
}

@Composable
fun DropdownTrailingIcon(expanded: Boolean) {
  // The click does nothing and clearAndSetSemantics hides the button from accessibility, so taps
  // and screen readers are left to the enclosing field.
  IconButton(
    onClick = {},
    modifier = Modifier.clearAndSetSemantics { },
  ) {
    // 180f turns the arrow up while expanded; 360f is a full turn, drawn the same as unrotated, so
    // it points down.
    Icon(
      imageVector = Icons.Filled.ArrowDropDown,
      contentDescription = "Trailing icon for exposed dropdown menu",
      modifier = Modifier.rotate(if (expanded) 180f else 360f)
    )
  }
}
