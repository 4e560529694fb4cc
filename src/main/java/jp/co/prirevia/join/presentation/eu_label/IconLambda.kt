/*
 * Composable lambda that draws the AppIcons info icon without a content description.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.AppIcons

val iconLambda: @Composable () -> Unit = {
    Icon(imageVector = AppIcons.infoIcon(), contentDescription = null)
}
