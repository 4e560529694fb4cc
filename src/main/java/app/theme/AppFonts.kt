/*
 * Builds the Brown font family from two bundled fonts, so text styled with FontWeight.Bold uses
 * the bold file and normal weight uses the regular one.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.font.FontFamily
import jp.co.prirevia.join.R

// フォントファミリーの定義
object AppFonts {
    // Brown フォントファミリー
    val brownRegularFont = Font(R.font.brown_regular) as ResourceFont

    val brownBoldFont = Font(R.font.brown_bold, FontWeight.Bold) as ResourceFont

    val brownFontFamily = FontFamily(
        arrayOf(brownRegularFont, brownBoldFont).asList()
    )
}
