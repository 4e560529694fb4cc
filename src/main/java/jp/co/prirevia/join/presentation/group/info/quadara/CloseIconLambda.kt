/*
 * Holds a composable lambda that draws IconVectors.imageVector() as an Icon; the null
 * contentDescription marks it as decorative for accessibility services.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.IconVectors

internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = IconVectors.imageVector(),
        contentDescription = null
    )
}
