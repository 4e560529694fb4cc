/*
 * Draws a full-width, padded banner row with an optional leading composable followed by a text,
 * both centred vertically. Colours default to a strong gray background with white text.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun CommonBanner(
    text: String,
    modifier: Modifier = Modifier,
    background: Color = AppColors.strongGray,
    textColor: Color = Color.White,
    imageLeft: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        imageLeft?.invoke()
        Text(
            text,
            color = textColor,
            fontFamily = AppFonts.brownFontFamily,
        )
    }
}
