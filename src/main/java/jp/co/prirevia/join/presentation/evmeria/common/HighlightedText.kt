/*
 * Draws a short bold label on a filled rounded rectangle, white text on black unless other colours
 * are given.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun HighlightedText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = AppColors.white,
    backgroundColor: Color = AppColors.black,
) {
    // Background is applied before padding, so the rounded fill also covers the 8dp by 4dp inset
    // around the text; the caller's modifier comes first and so wraps everything outside the fill.
    Text(
        text = text,
        modifier =
            modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(4.dp),
                ).padding(
                    horizontal = 8.dp,
                    vertical = 4.dp,
                ),
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.brownFontFamily,
    )
}
