/*
 * Wraps CaseSettingsPlaceHolderItem in a composable lambda that hands the given Brush straight
 * through to it.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

internal val placeHolderBrushLambda: @Composable (Brush) -> Unit = { brush ->
    CaseSettingsPlaceHolderItem(brush)
}
