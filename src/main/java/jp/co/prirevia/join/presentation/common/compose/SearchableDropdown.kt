/*
 * Draws a dropdown that keeps no state of its own: whether it is open, which key is selected and
 * the search keyword all come from the caller, and changes go back only through the callbacks.
 * Options map keys to display text. The field shows the text for the selected key, and the popup
 * lists options that match the keyword, with a check on the selected one. Picking an item calls
 * onItemClick and then onExpandChange(false), so the caller must feed the new value and isExpanded
 * back in before anything on screen changes.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import app.theme.AppColors
import jp.co.prirevia.join.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchableDropdown(
    options: Map<String, String>,
    value: String,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    label: String? = null,
    isSearchable: Boolean = false,
    isDeselectingAllowed: Boolean = true,
    filterKeyword: String = "",
    disabledOptionKeys: List<String> = listOf(),
    @StringRes noOptionMessage: Int = R.string.join_placeholder_no_results,
    errorMessage: String? = null,
    onExpandChange: (Boolean) -> Unit = { },
    onItemClick: (String?) -> Unit = { },
    onSearchKeywordChange: (String) -> Unit = { },
) {
    // Case-sensitive substring match on display text. An empty keyword keeps every option.
    // Recomputed when options or filterKeyword change.
    val filteredOptions = remember(options, filterKeyword) {
        options.filter { it.value.contains(filterKeyword) }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = onExpandChange,
        ) {
            // The field shows display text, not the key. A value missing from options shows as
            // empty; for example, value "x" with options {"a" to "Apple"} shows "".
            DropdownTextField(
                value = options[value].orEmpty(),
                expanded = isExpanded,
                modifier = Modifier.fillMaxWidth(),
                label = label,
                colors = TextFieldDefaults.textFieldColors(),
            )
            // exposedDropdownSize(true) makes the popup the same width as the text field above it.
            // Back press and outside clicks both close it through onExpandChange(false).
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { onExpandChange(false) },
                modifier = Modifier.exposedDropdownSize(true),
                offset = DpOffset.Zero,
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                )
            ) {
                // This checks the unfiltered options. When a keyword filters every option out, no
                // message appears, only the search field above an empty list. When options is
                // empty, no search field is shown either.
                if (options.isEmpty()) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                                append(stringResource(noOptionMessage))
                            }
                        },
                        modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize()
                    )
                } else if (isSearchable) {
                    // The field only shows filterKeyword, so typing has no effect unless the
                    // caller stores the text from onSearchKeywordChange and passes it back.
                    OutlinedTextField(
                        value = filterKeyword,
                        onValueChange = onSearchKeywordChange,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                        singleLine = true
                    )
                }
                filteredOptions.forEach {
                    // An item is only enabled when its key is not in disabledOptionKeys. Disabled
                    // items never call onClick, so they cannot be selected or deselected from
                    // here.
                    DropdownMenuItem(
                        onClick = {
                            onItemClick(if (value == it.key && isDeselectingAllowed) null else it.key)
                            onExpandChange(false)
                        },
                        enabled = !disabledOptionKeys.contains(it.key)
                    ) {
                        // Disabled options keep their text but are drawn in secondaryGray instead
                        // of black.
                        val (text, color) = it.value to if (disabledOptionKeys.contains(it.key)
                        ) AppColors.secondaryGray else Color.Black
                        Text(
                            text = text,
                            modifier = Modifier.weight(1f),
                            color = color
                        )
                        // The check mark compares keys, so it appears at most once, and only when
                        // the selected option passes the filter.
                        if (it.key == value) Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
            }
        }
        // The error text sits below the whole dropdown box, outside the popup, and takes no space
        // when errorMessage is null.
        if (errorMessage != null) Text(
            text = errorMessage,
            color = AppColors.primaryBlue,
            fontSize = 10.sp
        )
    }
}
