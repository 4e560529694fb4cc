/*
 * Holds a composable lambda that draws IconVectors.imageVector() as an Icon with a null
 * contentDescription, so accessibility services treat it as decorative.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.IconVectors

internal val iconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = IconVectors.imageVector(),
        contentDescription = null
    )
}
