/*
 * Applies status and navigation bar colors to a Window and passes the darkIcons flag to a p0_2
 * built from the window and the view. When dark icons are requested but that object's check does
 * not return true, the color is passed through transformColorForLightContent first. With a null
 * window, every step becomes a no-op.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import o4.p0_2
import androidx.compose.ui.graphics.Color
import graphics.toArgb

class SystemBarsController(view: View, val window: Window?) :
    SystemBarsColorController {
    /**
     * This is null when window is null, so each call through it is skipped.
     */
    val insetsController: p0_2? =
        when {
            window != null -> p0_2(window, view)
            else -> null
        }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarDarkContentEnabled: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.let { it.a.d(darkIcons) }
        // isNavigationBarContrastEnforced exists only from API 29 (Q), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = navigationBarDarkContentEnabled
        }

        window?.navigationBarColor =
            when {
                // The transform runs only when darkIcons is true and a.b() did not return true; a
                // null controller counts as not true. With darkIcons false the color is used as
                // is.
                darkIcons && insetsController?.let { it.a.b() } != true -> {
                    transformColorForLightContent(color).toArgb()
                }
                else -> {
                    color.toArgb()
                }
            }
    }

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.let { it.a.e(darkIcons) }

        window?.statusBarColor =
            when {
                // This uses the same rule as the navigation bar, but checks a.c() instead of
                // a.b().
                darkIcons && insetsController?.let { it.a.c() } != true -> {
                    transformColorForLightContent(color).toArgb()
                }
                else -> {
                    color.toArgb()
                }
            }
    }

    override fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarDarkContentEnabled: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // The status bar is set first, then the navigation bar, with the same color and darkIcons.
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(
            color,
            darkIcons,
            navigationBarDarkContentEnabled,
            transformColorForLightContent
        )
    }
}
