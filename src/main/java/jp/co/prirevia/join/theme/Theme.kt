/*
 * Builds the app's Material colour palette and wraps content in MaterialTheme with the app
 * typography and shapes. The Colors extensions below choose a colour from the isLight flag, so a
 * light palette and a dark palette give different results.
 */
package jp.co.prirevia.join.theme

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Colors
import app.theme.AppColors
import app.theme.AppShapes
import theme.AppTypography

/**
 * Slots not listed here, such as secondary and onError, keep the lightColors defaults, and this
 * palette is the one JoinTheme passes.
 */
@SuppressLint("ConflictingOnColor")
val colors = lightColors(
    primary = AppColors.primaryBlue,
    primaryVariant = AppColors.accentTeal,
    background = AppColors.white,
    surface = AppColors.dividerGray,
    error = AppColors.primaryBlue,
    onPrimary = AppColors.white,
    onBackground = AppColors.textBlack,
    onSurface = AppColors.textBlack,
)

// ダークテーマ用のカラー（現在は未使用）
private val darkColorPalette = darkColors(
    primary = AppColors.darkPrimary,
    primaryVariant = AppColors.accentTeal,
    background = AppColors.darkBackground,
    surface = AppColors.darkSurface,
    error = AppColors.primaryBlue,
    onPrimary = AppColors.white,
    onBackground = AppColors.white,
    onSurface = AppColors.white,
)

/**
 * The default masks uiMode with UI_MODE_NIGHT_MASK, so only the night bits are compared and other
 * uiMode bits have no effect.
 */
@Composable
fun JoinTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // darkTheme の値に関わらず共通のカラーを使用する
    MaterialTheme(
        colors = colors,
        typography = AppTypography.typography,
        shapes = AppShapes.shapes,
        content = content,
    )
}

/**
 * Light palettes return the surface slot (onBackground is the text colour) and dark ones return
 * background.
 */
val Colors.themedBackground: Color
    get() = if (this.isLight) {
        this.surface
    } else this.background

/**
 * The palette from JoinTheme reports isLight as true, so this yields its background slot,
 * AppColors.white.
 */
val Colors.themedSurface: Color
    get() = if (this.isLight) {
        this.background
    } else this.onBackground

/**
 * Returns fixed AppColors values rather than palette slots, so only isLight changes the result.
 */
val Colors.themedOnSurface: Color
    get() = if (this.isLight) {
        AppColors.strongGray
    } else AppColors.secondaryGray

/**
 * In the light case secondary is not set in colors above, so the lightColors default is returned.
 */
val Colors.themedSecondary: Color
    get() = if (this.isLight) {
        this.secondary
    } else this.onBackground
val Colors.themedSecondaryVariant: Color
    get() = if (this.isLight) {
        this.secondaryVariant
    } else this.onBackground
