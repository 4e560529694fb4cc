/*
 * Places pinnedToolbarContent inside a Material Surface, which gives it surface background and
 * content colors.
 */
package jp.co.prirevia.join.presentation.common.compose.collapsing_toolbar

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val pinnedSurfaceContent: @Composable () -> Unit = {
    Surface(content = pinnedToolbarContent)
}
