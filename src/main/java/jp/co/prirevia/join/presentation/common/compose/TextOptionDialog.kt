/*
 * Shows an option dialog whose entries are single lines of text, by passing everything to
 * OptionDialog. Each TextOptionDialogItem is mapped to an OptionDialogItem that carries its id,
 * visibility and enabled flags, plus a composable that draws its label. Header, sub-header,
 * padding, click and dismiss arguments are passed through unchanged.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun TextOptionDialog(
    options: List<TextOptionDialogItem>,
    onItemClick: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes headerRes: Int? = null,
    headerString: String? = null,
    @StringRes subHeaderRes: Int? = null,
    subHeaderString: String? = null,
    contentPadding: Float = 16f,
) {
    // Visibility and enabled state are handed to OptionDialog as flags rather than filtered here,
    // so hidden or disabled items still appear in the mapped list.
    OptionDialog(
        options = options.map { textOptionItem ->
            OptionDialogItem(
                id = textOptionItem.id,
                isVisible = textOptionItem.isVisible,
                isEnabled = textOptionItem.isEnabled,
            ) {
                // The label is resolved inside the item's composable, so the item's text must be a
                // string resource id, not a literal string.
                val text = stringResource(textOptionItem.text)
                // The disabled check comes first, so a disabled item is drawn in the secondary
                // gray even when isRed is also set; with neither flag the theme's primary color is
                // used.
                val textColor = when {
                    !textOptionItem.isEnabled -> AppColors.secondaryGray
                    textOptionItem.isRed -> AppColors.primaryBlue
                    else -> MaterialTheme.colors.primary
                }
                // Weight does not depend on color, so a disabled item can still be bold.
                val fontWeight =
                    if (textOptionItem.isBold) FontWeight.Bold else FontWeight.Normal

                Text(
                    text = text,
                    color = textColor,
                    fontWeight = fontWeight,
                    fontSize = 16.sp,
                )
            }
        },
        onItemClick = onItemClick,
        onDismiss = onDismiss,
        modifier = modifier,
        headerRes = headerRes,
        headerString = headerString,
        subHeaderRes = subHeaderRes,
        subHeaderString = subHeaderString,
        contentPadding = contentPadding
    )
}
