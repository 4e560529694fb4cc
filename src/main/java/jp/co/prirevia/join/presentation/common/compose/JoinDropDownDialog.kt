/*
 * Shows a confirm/cancel dialog that wraps a dropdown and holds the chosen option locally until
 * the positive button passes it to the caller. The caller owns the expanded flag and the search
 * keyword and gets changes back through callbacks, so only the selection lives here. Each button
 * runs its own callback first, then onDismissDialog.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A null filterKeyword is passed on as an empty string.
 */
@Composable
fun JoinDropDownDialog(
    title: String,
    initialValue: String,
    positiveButtonLabel: String,
    negativeButtonLabel: String,
    isCancelable: Boolean = true,
    label: String? = null,
    options: Map<String, String>,
    allowDeselecting: Boolean = false,
    isSearchable: Boolean = false,
    isExpanded: Boolean,
    filterKeyword: String? = "",
    onDismissDialog: () -> Unit,
    onExpandChange: (Boolean) -> Unit = {},
    onSearchKeywordChange: (String) -> Unit = {},
    onPositiveButtonClick: (String?) -> Unit = {},
    onNegativeButtonClick: () -> Unit = {},
) {
    // The remember has no key, so it keeps the first initialValue; if a new initialValue arrives
    // while the dialog stays shown, the selection is not reset. A null selection is shown as an
    // empty value.
    var selectedValue by remember { mutableStateOf<String?>(initialValue) }
    JoinCustomDialog(
        title = title,
        isCancelable = isCancelable,
        onDismiss = onDismissDialog,
        confirmButton = {
            TextButton(
                onClick = {
                    onPositiveButtonClick(selectedValue)
                    onDismissDialog()
                },
            ) { Text(positiveButtonLabel) }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onNegativeButtonClick()
                    onDismissDialog()
                },
            ) { Text(negativeButtonLabel) }
        },
        content = {
            SearchableDropdown(
                options = options,
                value = selectedValue.orEmpty(),
                isExpanded = isExpanded,
                label = label,
                isSearchable = isSearchable,
                isDeselectingAllowed = allowDeselecting,
                filterKeyword = filterKeyword.orEmpty(),
                onExpandChange = onExpandChange,
                onItemClick = { selectedValue = it },
                onSearchKeywordChange = onSearchKeywordChange,
            )
        },
    )
}
