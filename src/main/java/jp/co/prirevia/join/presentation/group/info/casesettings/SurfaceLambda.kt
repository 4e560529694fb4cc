/*
 * Composes placeHolderContent inside a Surface coloured with the current MaterialTheme surface
 * colour, so the placeholder follows the active theme.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val surfaceLambda: @Composable () -> Unit = {
    Surface(color = MaterialTheme.colors.surface, content = placeHolderContent)
}
