/*
 * Draws a small pill-shaped label with optional trailing content. Its fill, border and text colors
 * depend on the chosen JoinChipTheme and on whether the current MaterialTheme is light. The colors
 * are resolved first, then a bordered Surface wraps a row holding the text and the icon.
 */
package jp.co.prirevia.join.presentation.common.compose.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.presentation.chip.ChipColors
import app.theme.AppColors

@Composable
fun JoinChip(
    text: String,
    chipTheme: JoinChipTheme = JoinChipTheme.OnBackground,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The content color is the same in both branches: strongGray in light mode and disabledGray in
    // dark mode, so only the fill and border depend on the theme.
    val chipColors = when (chipTheme) {
        JoinChipTheme.OnBackground -> ChipColors(
            backgroundColor = if (MaterialTheme.colors.isLight) AppColors.disabledGray else AppColors.overlayBlack,
            borderColor = if (MaterialTheme.colors.isLight) AppColors.lineGray else AppColors.borderBlue,
            contentColor = if (MaterialTheme.colors.isLight) AppColors.strongGray else AppColors.disabledGray
        )
        // In light mode this matches OnBackground exactly. In dark mode it swaps the two:
        // borderBlue becomes the fill and overlayBlack the border.
        JoinChipTheme.OnSurface -> ChipColors(
            backgroundColor = if (MaterialTheme.colors.isLight) AppColors.disabledGray else AppColors.borderBlue,
            borderColor = if (MaterialTheme.colors.isLight) AppColors.lineGray else AppColors.overlayBlack,
            contentColor = if (MaterialTheme.colors.isLight) AppColors.strongGray else AppColors.disabledGray
        )
    }

    // contentColor sets the local content color, so the Text and any trailing icon that set no
    // color of their own use chipColors.contentColor.
    Surface(
        shape = CircleShape,
        color = chipColors.backgroundColor,
        contentColor = chipColors.contentColor,
        border = BorderStroke(width = 1.dp, color = chipColors.borderColor)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(text = text, fontSize = 12.sp)
            // A null trailingIcon adds nothing, leaving only the label inside the 12dp by 6dp
            // padding.
            trailingIcon?.invoke()
        }
    }
}
