package app.theme

import graphics.color

/**
 * 色定義
 */
object AppColors {
    /**
     * Values are 0xAARRGGBB; the leading FF makes every color in this object fully opaque.
     */
    val red = color(0xFFD12A2F)
    val darkRed = color(0xFF980007)
    val lightRed = color(0xFFEDAAAC)
    val paleRed = color(0xFFF6D4D5)
    val white = color(0xFFFFFFFF)
    val darkGray = color(0xFF3A3A3A)
    val gray = color(0xFF6D7278)
    val silverGray = color(0xFFA1A1A1)
    val lightGray = color(0xFFECEFF0)
    val paleGray = color(0xFFF6F7F8)
    val green = color(0xFF00AB70)

    // 未使用の色
    init {
        // Built and discarded; init blocks run in textual order with the property initializers on
        // first access.
        color(0xFFCCEEE2)
    }

    val orange = color(0xFFFFAE42)

    // 未使用の色
    init {
        color(0xFFFFEFD9)
    }

    val paleBlue = color(0xFFF0F4F8)

    // 未使用の色
    init {
        color(0xFFDAA866)
        color(0xFFF09065)
        color(0xFF566EE7)
    }

    val coral = color(0xFFE26141)

    // 未使用の色
    init {
        color(0xFFF577A1)
        color(0xFF564B91)
        color(0xFF7CA10C)
        color(0xFF3EC1D2)
        color(0xFF596175)
        color(0xFF0F828F)
    }

    val rose = color(0xFFE37F82)
    val darkSlate = color(0xFF25262D)
    val charcoal = color(0xFF383A41)
    val black = color(0xFF16161A)
}
