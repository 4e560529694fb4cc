package app.theme

import androidx.compose.ui.graphics.Color

/**
 * 色定義
 */
object AppColors {
    /**
     * Values are 0xAARRGGBB; the leading FF makes every color in this object fully opaque.
     */
    val red = Color(0xFFD12A2F)
    val darkRed = Color(0xFF980007)
    val lightRed = Color(0xFFEDAAAC)
    val paleRed = Color(0xFFF6D4D5)
    val white = Color(0xFFFFFFFF)
    val darkGray = Color(0xFF3A3A3A)
    val gray = Color(0xFF6D7278)
    val silverGray = Color(0xFFA1A1A1)
    val lightGray = Color(0xFFECEFF0)
    val paleGray = Color(0xFFF6F7F8)
    val green = Color(0xFF00AB70)

    // 未使用の色
    init {
        // Built and discarded; init blocks run in textual order with the property initializers on
        // first access.
        Color(0xFFCCEEE2)
    }

    val orange = Color(0xFFFFAE42)

    // 未使用の色
    init {
        Color(0xFFFFEFD9)
    }

    val paleBlue = Color(0xFFF0F4F8)

    // 未使用の色
    init {
        Color(0xFFDAA866)
        Color(0xFFF09065)
        Color(0xFF566EE7)
    }

    val coral = Color(0xFFE26141)

    // 未使用の色
    init {
        Color(0xFFF577A1)
        Color(0xFF564B91)
        Color(0xFF7CA10C)
        Color(0xFF3EC1D2)
        Color(0xFF596175)
        Color(0xFF0F828F)
    }

    val rose = Color(0xFFE37F82)
    val darkSlate = Color(0xFF25262D)
    val charcoal = Color(0xFF383A41)
    val black = Color(0xFF16161A)

    // The names the screens use, by role, on the colours above; blue and teal are the ones the
    // init blocks build
    val primary = red
    val primaryBlue = Color(0xFF566EE7)
    val darkPrimary = darkRed
    val buttonBackground = red
    val buttonContent = white
    val logoBackground = white
    // secondary and disabled words, on white and on the light grey tabs
    val secondaryGray = gray
    // the light theme's body text
    val textBlack = black
    val labelText = darkGray
    val dropdownPrimaryColor = darkGray
    // dark secondary words, and what white icons and words sit on
    val strongGray = darkGray
    val subtitleColor = gray
    // what the white app bar, a disabled button and a refresh spinner draw on white
    val mutedGray = gray
    val secondaryText = gray
    val dropdownSecondaryColor = gray
    val disabledGray = silverGray
    val hintGray = silverGray
    val placeholderText = silverGray
    val disabledContent = silverGray
    // borders, dividers, and tab and placeholder backgrounds
    val lineGray = lightGray
    val borderColor = lightGray
    val disabledBackground = lightGray
    val dividerGray = paleGray
    val backgroundGray = paleGray
    val iconBackground = paleGray
    val cardTint = paleBlue
    val caseIdBackground = paleRed
    val highlightYellow = orange
    val accentTeal = Color(0xFF0F828F)
    // what a running call's JOIN draws on: its blue word and icon read on it
    val joinButtonBackground = paleBlue
    val acceptBackgroundColor = green
    val stopBackground = coral
    val declineTextColor = coral
    val darkBackground = darkSlate
    val darkSurface = charcoal
    val borderBlue = primaryBlue
    val overlayBlack = black
}
