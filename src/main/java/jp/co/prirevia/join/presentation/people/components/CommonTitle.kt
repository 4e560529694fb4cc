/*
 * Draws a single-line bold section title across the full width on the theme's surface colour, in
 * the app's primary blue; text that does not fit is cut off with an ellipsis.
 */
package jp.co.prirevia.join.presentation.people.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun CommonTitle(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, and background comes before padding, so the
    // surface colour also fills the 16 dp side and 8 dp top and bottom padding.
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppColors.primaryBlue,
        fontSize = 16.sp,
        fontFamily = AppFonts.brownFontFamily,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
