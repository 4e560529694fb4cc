package ui.systembars

import com.google.accompanist.systemuicontroller.SystemUiControllerKt
import androidx.compose.ui.graphics.Color
import graphics.luminance

/**
 * This interface describes a contract for controlling Android Framework system UI elements.
 * The system UI elements are a status bar and (on some devices) a navigation bar.
 */
public interface SystemBarsColorController {
    /**
     * Sets the color for the status bar and navigation bar(s).
     * @param color the desired status bar and navigation bar color.
     * @param darkIcons whether dark content should be applied to the status bar and navigation bar(s).
     * @param navigationBarDarkContentEnabled whether the system should enforce contrast on the navigation bar(s) (API 29+). Optional (true by default).
     * @param transformColorForLightContent transforms the color when dark content was requested but could not be applied.
     */
    public fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        navigationBarDarkContentEnabled: Boolean = true,
        transformColorForLightContent: (Color) -> Color = SystemUiControllerKt.b
    )

    /**
     * Sets the color for the status bar.
     * @param color the desired status bar color.
     * @param darkIcons whether dark content should be applied to the status bar.
     * @param transformColorForLightContent transforms the color when dark content was requested but could not be applied.
     */
    public fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = SystemUiControllerKt.b
    )

    /**
     * Sets the color for the navigation bar(s).
     * @param color the desired navigation bar(s) color.
     * @param darkIcons whether dark content should be applied to the navigation bar(s).
     * @param navigationBarDarkContentEnabled whether the system should enforce contrast on the navigation bar(s) (API 29+). Optional (true by default).
     * @param transformColorForLightContent transforms the color when dark content was requested but could not be applied.
     */
    public fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        navigationBarDarkContentEnabled: Boolean = true,
        transformColorForLightContent: (Color) -> Color = SystemUiControllerKt.b
    )
}
