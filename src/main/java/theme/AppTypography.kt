package theme

import androidx.compose.material.Typography
import app.theme.AppFonts

/**
 * The app's text styles: Material's, in the app font.
 */
object AppTypography {
    val typography = Typography(defaultFontFamily = AppFonts.brownFontFamily)
}
