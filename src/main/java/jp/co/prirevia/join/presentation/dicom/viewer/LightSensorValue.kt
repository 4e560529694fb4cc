/*
 * Five light-level states, each pairing a label string, an icon and a background colour.
 * LightSensorValueProvider picks one from the current reading.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import app.theme.AppColors
import jp.co.prirevia.join.R
import androidx.compose.ui.graphics.Color

enum class LightSensorValue(
    val stringRes: Int,
    val drawableRes: Int,
    val backgroundColor: Color,
) {
    /**
     * AVERAGE_DOWN and AVERAGE_UP share the yellow highlight, so only the label and the icon tell
     * them apart.
     */
    AVERAGE_DOWN(
        R.string.join_dicom_light_average_down,
        R.drawable.ic_brightness_average_down,
        AppColors.highlightYellow,
    ),
    OPTIMAL(
        R.string.join_dicom_light_optimal,
        R.drawable.ic_brightness_optimal,
        AppColors.black,
    ),
    AVERAGE_UP(
        R.string.join_dicom_light_average_up,
        R.drawable.ic_brightness_average_up,
        AppColors.highlightYellow,
    ),
    POOR(
        R.string.join_dicom_light_poor,
        R.drawable.ic_brightness_poor,
        AppColors.hintGray,
    ),
    /**
     * NONE covers a zero reading or one that matches no band. It uses the no-light-meter
     * disclaimer text and shares the grey background of POOR.
     */
    NONE(
        R.string.join_dicom_disclaimer_no_lightometer,
        R.drawable.ic_brightness_not_available,
        AppColors.hintGray,
    )
}
