/*
 * Draws a full-width banner with a bold blue title and a message in the theme's onSurface colour.
 * A right-aligned text button appears only when a click handler is supplied. The items are stacked
 * in a padded column spaced 12 dp apart, over a background that defaults to the theme's surface
 * colour.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun CommonActionBanner(
    modifier: Modifier = Modifier,
    background: Color = MaterialTheme.colors.surface,
    title: String = "",
    message: String = "",
    actionText: String = "",
    onActionClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // An empty title or message still takes its own row and its 12 dp gap.
        Text(
            title,
            color = AppColors.primaryBlue,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
        )
        Text(message, color = MaterialTheme.colors.onSurface)
        // A null onActionClick hides the button, and actionText is then ignored. An empty
        // actionText with a handler still gives a clickable button with no visible label.
        if (onActionClick != null) {
            TextButton(
                modifier = Modifier.align(Alignment.End),
                onClick = onActionClick,
            ) {
                Text(
                    actionText,
                    color = AppColors.primaryBlue,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.brownFontFamily,
                )
            }
        }
    }
}
